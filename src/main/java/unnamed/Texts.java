/*
 * Parses the resource once, at construction, into an id-to-text table, line by line; getText falls
 * back to Placeholder.labelFor for ids not in the table.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * The game's texts by id, from a UTF-8 resource of id=text lines.
 */
public final class Texts {
	private final Hashtable<Integer, String> texts = new Hashtable<Integer, String>();

	public Texts(String resource) {
		String data;
		try {
			data = new String(ResourceUtils.readBytes(resource), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage());
		}
		int start = 0;
		while (start < data.length()) {
			int end = data.indexOf('\n', start);
			if (end < 0) {
				end = data.length();
			}
			String line = data.substring(start, end).trim();
			int eq = line.indexOf('=');
			// Each line is trimmed first, which also drops a trailing \r. Lines without '=' or
			// starting with it are skipped, a non-numeric id throws NumberFormatException, and a
			// repeated id keeps the later text.
			if (eq > 0) {
				texts.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1));
			}
			start = end + 1;
		}
	}

	/** An id the resource lacks gets the placeholder label. */
	public String getText(int id) {
		String text = texts.get(Integer.valueOf(id));
		return text != null ? text : Placeholder.labelFor(id);
	}
}
