package jstp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the JSP-style template processor the bean generator was written against (it is
 * not served). A template is text with <% code %> and <%= expression %>; the code is JavaScript,
 * run by Rhino with the objects given to initObjects bound by their keys and "out" for the output.
 * The template and the output are UTF-8.
 */
public class TPEngine {
	Hashtable objects = new Hashtable();

	public void initObjects(Hashtable objects) {
		this.objects = objects;
	}

	/**
	 * What the template prints goes here.
	 */
	public static class Out {
		StringBuffer sb = new StringBuffer();

		public void write(String s) {
			sb.append(s);
		}
	}

	public void transform(InputStream template, OutputStream os) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = template.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		String program = toScript(new String(bytes.toByteArray(), "UTF-8"));
		Out out = new Out();
		Context cx = Context.enter();
		try {
			cx.setOptimizationLevel(-1);
			Scriptable scope = cx.initStandardObjects(null);
			for (Enumeration keys = objects.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				ScriptableObject.putProperty(scope, key, Context.toObject(objects.get(key), scope));
			}
			ScriptableObject.putProperty(scope, "out", Context.toObject(out, scope));
			cx.evaluateString(scope, program, "template", 1, null);
		} finally {
			Context.exit();
		}
		Writer w = new OutputStreamWriter(os, "UTF-8");
		w.write(out.sb.toString());
		w.flush();
	}

	/**
	 * The template as a script: text becomes out.write("..."), an expression
	 * out.write(String(...)), code stays as it is.
	 */
	static String toScript(String template) {
		StringBuffer script = new StringBuffer();
		int pos = 0;
		while (pos < template.length()) {
			int start = template.indexOf("<%", pos);
			if (start == -1)
				start = template.length();
			if (start > pos)
				script.append("out.write(\"").append(quote(template.substring(pos, start))).append("\");\n");
			if (start == template.length())
				break;
			int end = template.indexOf("%>", start);
			if (end == -1)
				throw new IllegalArgumentException("<% without %> at " + start);
			if (template.charAt(start + 2) == '=')
				script.append("out.write(String(").append(template.substring(start + 3, end)).append("));\n");
			else
				script.append(template.substring(start + 2, end)).append("\n");
			pos = end + 2;
		}
		return script.toString();
	}

	static String quote(String text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' || c == '"')
				sb.append('\\').append(c);
			else if (c == '\n')
				sb.append("\\n");
			else if (c == '\r')
				sb.append("\\r");
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
