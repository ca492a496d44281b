/*
 * Unchecked exception for download failures, passing an optional message and cause through four
 * constructors straight to MobileRuntimeException.
 */
package nari.pi3000.mobile.util.net;

import nari.mip.core.exception.MobileRuntimeException;

public class DownloadException extends MobileRuntimeException {

	private static final long serialVersionUID = -5491203408475482900L;

	public DownloadException() {
		super();
	}

	public DownloadException(String p_message) {
		super(p_message);
	}

	public DownloadException(Throwable p_throwable) {
		super(p_throwable);
	}

	public DownloadException(String p_message, Throwable p_throwable) {
		super(p_message, p_throwable);
	}
}
