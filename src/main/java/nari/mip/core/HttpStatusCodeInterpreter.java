/*
 * Maps a status code to a Chinese message for the user. Standard HTTP codes and the platform's own
 * 600 to 605 codes have fixed texts, any other 2xx code counts as success, and every remaining
 * code gets a generic failure text that includes the number.
 */
package nari.mip.core;

/**
 * 将 HTTP 状态码（以及平台自定义的 6xx 状态码）解释为提示信息。
 */
public final class HttpStatusCodeInterpreter {

    private HttpStatusCodeInterpreter() {
    }

    public static String getMessage(int p_statusCode) {
        switch (p_statusCode) {
            case 200:
                return "操作成功。";
            case 201:
                return "资源已创建。";
            case 204:
                return "操作成功，无返回内容。";
            case 400:
                return "请求参数不正确。";
            case 401:
                return "用户尚未认证或认证已过期。";
            case 403:
                return "没有访问权限。";
            case 404:
                return "请求的资源不存在。";
            case 405:
                return "不支持的请求方法。";
            case 408:
                return "请求超时。";
            case 500:
                return "服务器内部错误。";
            case 502:
                return "网关错误。";
            case 503:
                return "服务暂不可用。";
            case 504:
                return "网关超时。";
            case 600:
                return "无法连接到服务器。";
            case 601:
                return "与服务器通信超时。";
            case 602:
                return "服务器返回的数据无法解析。";
            case 603:
                return "网络不可用。";
            case 604:
                return "读取服务器返回的数据失败。";
            case 605:
                return "请求数据编码失败。";
            // Codes without their own case land here: 206 falls in 200..299 and returns the
            // success text, while 418 or 700 returns the failure text with the code appended.
            default:
                if (p_statusCode >= 200 && p_statusCode < 300) {
                    return "操作成功。";
                }
                return "与服务器通信失败，状态码：" + p_statusCode + "。";
        }
    }
}
