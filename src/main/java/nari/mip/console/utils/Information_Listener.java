package nari.mip.console.utils;

public class Information_Listener {

    public interface RequestListener {

        /**
         * 查询成功
         *
         * @param data 返回数据
         */
        public void onLoadSuccess(Object data);

        /**
         * 请求失败
         *
         * @param msg 错误信息
         */
        public void onError(String msg);

    }

}
