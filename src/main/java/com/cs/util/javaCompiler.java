package com.cs.util;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Compiles one generated source file with the JDK's compiler.
 */
public class javaCompiler {

	/**
	 * @return true when the source compiled into outputDir; the compiler's messages go to
	 * System.err.
	 */
	public static boolean compileClass(String classpath, String sourceFile, String outputDir) {
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) {
			System.err.println("no Java compiler: run on a JDK");
			return false;
		}
		int result = compiler.run(null, null, null, "-nowarn", "-encoding", "UTF-8",
				"-classpath", classpath, "-d", outputDir, sourceFile);
		return result == 0;
	}
}
