package nari.com.emailtextarea.res;

/**
 * Holds the name of a layout resource as a string constant.
 */
public class LayoutRes
{
	public static final String emailtextarea = "emailtextarea";
}
