/*
 * Orders contacts by their sort-letter string: matching letters tie, "@" goes ahead of everything,
 * "#" goes behind everything, and any other pair falls back to plain string order.
 */
package console.nari.mylibrary.utils;

import console.nari.mylibrary.bean.ContactInfo;

import java.util.Comparator;


public class PinyinComparator implements Comparator<ContactInfo> {

	    public int compare(ContactInfo o1, ContactInfo o2) {
	        if (o1.getSortLetters() != null && o1.getSortLetters().equals(o2.getSortLetters())) {
	            return 0;
	        } else if (("@").equals(o1.getSortLetters()) || ("#").equals(o2.getSortLetters())) {
	            return -1;
	        } else if (("#").equals(o1.getSortLetters()) || ("@").equals(o2.getSortLetters())) {
	            return 1;
	        } else {
	            return o1.getSortLetters().compareTo(o2.getSortLetters());
	        }
	    }

}
