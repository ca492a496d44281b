/*
 * Checks whether a mobile REST service answers. It sends a GET for "state" against the base
 * address and records whether the response succeeded in a flag that isValid() returns. The work
 * runs as a background Task: it posts a status message, makes the request, then pads the run so
 * short checks take a little longer. Read the flag after the completed event, which the base class
 * raises from onPostExecute.
 */
package nari.pi3000.mobile.util.rpc;

import java.net.URI;

import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

/**
 * 验证移动应用服务后台任务。
 */
public class ValidateRESTServiceTask extends Task
{
    //region 字段

    private URI _baseServiceUrl = null;
    /**
     * Stays false unless the request returns a successful response; any exception while creating
     * the client or making the request leaves it false.
     */
    private boolean _isValid = false;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     *
     * @param p_baseServiceUrl 移动服务地址。
     */
    public ValidateRESTServiceTask(URI p_baseServiceUrl)
    {
        _baseServiceUrl = p_baseServiceUrl;
    }

    //endregion

    //region 重写方法

    /**
     * 获取任务名称。
     * String：任务名称。
     */
    @Override
    public String getName()
    {
        return "验证移动应用服务";
    }

    /**
     * 取消任务。
     */
    @Override
    public void cancel()
    {

    }

    /**
     * 暂停任务。
     */
    @Override
    public void pause()
    {

    }

    /**
     * 继续执行任务。
     */
    @Override
    public void resume()
    {

    }

    //endregion

    //region 属性

    /**
     * 获取移动服务地址是否有效。
     *
     * @return boolean: true 有效，否则无效。
     */
    public boolean isValid()
    {
        return _isValid;
    }

    //endregion

    //region 重写方法

    /**
     * 在线程池中执行后续的后台计算。
     *
     * @param p_params 任务上下文。
     * @return Void
     */
    @Override
    protected Void doInBackground(TaskContext... p_params)
    {
        //更新状态信息
        onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));

        //开始时间
        long start = System.nanoTime();

        //创建REST客户端
        try
        {
            //请求服务
            IRestClient restClient = RestClient.createDefault(_baseServiceUrl.toString());
            restClient.setTimeout(1500);
            _isValid = restClient.get("state").isSuccessful();
        }
        catch (Exception ex)
        {
        }

        //若请求耗时不足1500毫秒，则等待剩余时间的一半
        long delta = 1500 - (System.nanoTime() - start) / 1000 / 1000;
        // The elapsed nanoseconds are turned into milliseconds before subtracting. For example, a
        // request taking 500 ms gives delta 1000 and a 500 ms sleep, while one taking 1500 ms or
        // more gives no wait at all.
        if (delta > 0)
        {
            try
            {
                Thread.sleep(delta / 2);
            }
            catch (Exception ex)
            {
            }
        }

        // The result is always null; the outcome is carried only by the flag, and
        // Task.onPostExecute then raises the completed event.
        return null;
    }

    //endregion
}
