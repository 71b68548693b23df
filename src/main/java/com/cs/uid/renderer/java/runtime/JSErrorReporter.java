/*
 * Reports Rhino script problems on standard output as
 * "JSErrorReporter::<kind>::line::offset::source" followed by the message. Warnings are only
 * printed. Errors are printed and thrown as EvaluatorException, which stops evaluation. The source
 * name is not included in any message.
 */
package com.cs.uid.renderer.java.runtime;

import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

class JSErrorReporter implements ErrorReporter {
	public void warning(String message, String sourceName,
			int line, String lineSource, int lineOffset) {
		System.out.println("JSErrorReporter::WARNING::"+line + "::" + lineOffset+ "::" + lineSource + "\n" + message);
	}

	public void error(String message, String sourceName,
			int line, String lineSource, int lineOffset) {
		System.out.println("JSErrorReporter::ERROR::"+line + "::" + lineOffset+ "::" + lineSource + "\n" + message);
		throw new EvaluatorException("JSErrorReporter::ERROR::"+line + "::" + lineOffset+ "::" + lineSource + "\n" + message);
	}

	public EvaluatorException runtimeError(String message, String sourceName,
			int line, String lineSource, int lineOffset) {
		// Only builds the exception; Rhino's caller is the one that throws it.
		return new EvaluatorException("JSErrorReporter::RUNTIMERROR::"+line + "::" + lineOffset+ "::" + lineSource + "\n" + message);
	}
}
