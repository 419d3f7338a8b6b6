/*
 * Sends mail through MailUtil to an in-process GreenMail SMTP server, then checks delivery,
 * headers and body. A fresh server starts before each test and stops after it, so received
 * messages never carry over between tests. GreenMail creates an inbox for each recipient address
 * as mail arrives, and inboxCount reads that inbox.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class MailUtilTest {

	private GreenMail greenMail;

	@BeforeEach
	public void startServer() {
		greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// 与 conf/mail.properties 中的账号、密码一致，登录真正被检查
		greenMail.setUser("jdp@localhost", "jdp@localhost", "jdp123");
		greenMail.start();
	}

	@AfterEach
	public void stopServer() {
		greenMail.stop();
	}

	@Test
	public void sendsToReceiverAndCc() throws Exception {
		MailUtil.sendMail("to@recv.test", "收件人", "测试主题", "<p>邮件内容</p>", "cc@copy.test", "抄送人");

		assertEquals(1, inboxCount("to@recv.test"));
		assertEquals(1, inboxCount("cc@copy.test"));
		// Index 0 is the first delivered copy; the subject, content type and body checked here are
		// shared by the copies.
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("测试主题", message.getSubject());
		assertTrue(message.getContentType().startsWith("text/html"));
		assertEquals("<p>邮件内容</p>", message.getContent());
		// The sender name is not among the arguments passed to sendMail, so it comes from MailUtil
		// itself.
		assertEquals("JDP系统", ((InternetAddress) message.getFrom()[0]).getPersonal());
	}

	@Test
	public void sendsToReceiverAloneWithoutCc() throws Exception {
		MailUtil.sendMail("to@recv.test", "收件人", "测试主题", "<p>邮件内容</p>");

		// Exactly one received message shows that no copy went to a cc address.
		assertEquals(1, greenMail.getReceivedMessages().length);
		assertEquals(1, inboxCount("to@recv.test"));
	}

	private int inboxCount(String email) throws Exception {
		// Finds the user that GreenMail created for this recipient on delivery.
		GreenMailUser user = greenMail.getUserManager().getUserByEmail(email);
		return greenMail.getManagers().getImapHostManager().getInbox(user).getMessageCount();
	}
}
