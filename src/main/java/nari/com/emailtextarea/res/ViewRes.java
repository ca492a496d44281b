package nari.com.emailtextarea.res;

/**
 * Holds the names of two views as string constants.
 */
public class ViewRes
{
	public static final String nameText = "nameText";
	public static final String addressText = "addressText";
}
