/*
 * Holds the three push-service addresses (plain, encrypted and TCP) as a mutable bean with getter
 * and setter pairs and no validation.
 */
package nari.mip.sso;

public class PnsInfo{
	private String pnsUrl;		// 消息推送服务地址
	
	private String pnsSslUrl;	// 加密消息推送服务地址
	
	private String pnsTcpUrl;	// tcp消息地址

	public String getPnsUrl() {
		return pnsUrl;
	}

	public void setPnsUrl(String pnsUrl) {
		this.pnsUrl = pnsUrl;
	}

	public String getPnsSslUrl() {
		return pnsSslUrl;
	}

	public void setPnsSslUrl(String pnsSslUrl) {
		this.pnsSslUrl = pnsSslUrl;
	}

	public String getPnsTcpUrl() {
		return pnsTcpUrl;
	}

	public void setPnsTcpUrl(String pnsTcpUrl) {
		this.pnsTcpUrl = pnsTcpUrl;
	}
}
