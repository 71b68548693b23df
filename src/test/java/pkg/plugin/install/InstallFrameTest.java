/*
 * Opens an InstallFrame on the event thread before each test and disposes it after, then presses
 * its next button and reads the message box that opens. One test fills the key file, VÖEN and
 * licence code fields one at a time, expecting the message for the first still empty field; the
 * other points the frame's url property at a local LicenceServer and expects its refusal message.
 */
package pkg.plugin.install;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import licence.LicenceServer;
import testutil.Gui;

public class InstallFrameTest {
	InstallFrame frame;

	@Before
	public void open() throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				frame = new InstallFrame();
			}
		});
	}

	@After
	public void close() throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				frame.dispose();
			}
		});
	}

	void type(final JTextField field, final String text) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				field.setText(text);
			}
		});
	}

	/**
	 * The message box is modal and would block Gui.edt, so the click goes through Gui.later;
	 * Gui.answer closes the box and returns its text.
	 */
	String next() throws Exception {
		Gui.later(new Gui.Task() {
			public void run() {
				Gui.button(frame, "Növbəti >").doClick();
			}
		});
		return Gui.answer();
	}

	@Test
	public void eachEmptyFieldGivesItsMessage() throws Exception {
		assertEquals("Açar Faylı məlumatı daxil edilməyib.", next());
		type(frame.tfPublicKey, "/tmp/key");
		assertEquals("VÖEN  məlumatı daxil edilməyib.", next());
		type(frame.tfUserVoen, "1234567890");
		assertEquals("Lisenziya Kodu  məlumatı daxil edilməyib.", next());
	}

	@Test
	public void theLicenceServerRefuses() throws Exception {
		// Port 0 lets the system choose a free port, read back from the server's address.
		HttpServer server = LicenceServer.start(0);
		try {
			frame.props.setProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/register");
			type(frame.tfPublicKey, "/tmp/key");
			type(frame.tfUserVoen, "1234567890");
			type(frame.tfLisenceCode, "ABC-123");
			assertEquals("Daxil etdiyiniz məlumatlar düzgün deyil.", next());
		} finally {
			server.stop(0);
		}
	}
}
