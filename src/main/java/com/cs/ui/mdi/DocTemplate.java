package com.cs.ui.mdi;

/**
 * Makes the documents of one kind and the child windows that show them.
 */
public class DocTemplate {
	public MDIResource res;
	Class docClass;
	Class frameClass;

	public DocTemplate(MDIResource res, Class docClass, Class frameClass) {
		this.res = res;
		this.docClass = docClass;
		this.frameClass = frameClass;
	}

	Document createNewDocument() throws Exception {
		Document doc = (Document) docClass.newInstance();
		doc.template = this;
		return doc;
	}

	/**
	 * null when the frame cannot be made; the error is printed.
	 */
	public MDIChildWnd createNewFrame(Document doc) {
		try {
			MDIChildWnd frame = (MDIChildWnd) frameClass.newInstance();
			frame.setDocument(doc);
			return frame;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
