/*
 * Holds one character's mapping between a numeric code, a LaTeX name and a Unicode character with
 * its name, plus an optional type (default 0) and alternative names.
 */
package kiv.converter;

public class KivChar {
	public char number;
	public String latexname;
	public char unicode;
	public String unicodeName;

	public int type = 0;
	public String[] names = null;

	/**
	 * Needs names set with at least one entry; the four-argument constructor leaves names null.
	 */
	public String toString() {
		return unicode + " - " + names[0];
	}
	
	public KivChar(char number, String latexname, char unicode, String unicodeName) {
		this.number = number;
		this.latexname = latexname;
		this.unicode = unicode;
		this.unicodeName = unicodeName;
	}

	public KivChar(char number, String latexname, char unicode, String unicodeName, int type, String... names) {
		this.number = number;
		this.latexname = latexname;
		this.unicode = unicode;
		this.unicodeName = unicodeName;
		this.type = type;
		this.names = names;
 	}
}
