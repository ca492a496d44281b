/*
 * Unchecked exception for upload failures, forwarding an optional message and cause through four
 * constructors to MobileRuntimeException.
 */
package nari.pi3000.mobile.util.net;

import nari.mip.core.exception.MobileRuntimeException;

public class UploadException extends MobileRuntimeException {

	private static final long serialVersionUID = -5491203408475482900L;

	public UploadException() {
		super();
	}

	public UploadException(String p_message) {
		super(p_message);
	}

	public UploadException(Throwable p_throwable) {
		super(p_throwable);
	}

	public UploadException(String p_message, Throwable p_throwable) {
		super(p_message, p_throwable);
	}
}
