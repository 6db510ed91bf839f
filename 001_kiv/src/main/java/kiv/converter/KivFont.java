package kiv.converter;

public class KivFont {
	/**
	 * The font's own characters. Their assignments are not known here, so the table is empty;
	 * an entry's number is the code it assigns.
	 */
	public static KivChar[] chars = {};

	/**
	 * The Unicode text of a font code: the character of the entry that assigns the code, else
	 * the ISO 8859-1 character of the same number.
	 */
	public static String convertToUnicode(int code) {
		for (KivChar c : chars)
			if (c.number == code)
				return String.valueOf(c.unicode);
		return String.valueOf((char) code);
	}
}
