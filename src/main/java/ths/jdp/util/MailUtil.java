/*
 * Sends HTML email through an authenticated SMTP server, using sender settings that are loaded
 * once from conf/mail.properties when the class loads. The two convenience overloads wrap a single
 * recipient and an optional CC address into Address arrays and then delegate to the array
 * overload. That overload builds a session, has createMimeMessage assemble the message, logs in
 * with the configured account and password, sends and closes. If the properties file yields
 * nothing, every sender field stays null.
 */
package ths.jdp.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import ths.jdp.util.config.PropertiesUtils;

/**
 * 邮件工具类
 */
public class MailUtil
{
    /**
     * 发送地址
     */
    private static String emailAddress = null;
    
    /**
     * 邮箱账号
     */
    private static String emailAccount = null;
    
    /**
     * 发送者显示名称
     */
    private static String emailUserName = null;
    
    /**
     * 密码
     */
    private static String emailPassword = null;
    
    /**
     * 邮件SMTP服务地址
     */
    public static String emailSMTPHost = null;
    
    /**
     * Runs once when the class loads. A missing key becomes an empty string, but an empty
     * properties object leaves all five fields null.
     */
    static
    {
        Properties properties = PropertiesUtils.getProperties("conf/mail.properties");
        
        if (properties.isEmpty())
        {
            System.out.println("邮件属性文件缺失！");
        }
        else
        {
            emailAddress =
                properties.get("email.send.address") == null ? "" : String.valueOf(properties
                    .get("email.send.address"));
            emailAccount =
                properties.get("email.send.account") == null ? "" : String.valueOf(properties
                    .get("email.send.account"));
            emailUserName =
                properties.get("email.send.userName") == null ? "" : String.valueOf(properties
                    .get("email.send.userName"));
            emailPassword =
                properties.get("email.send.password") == null ? "" : String.valueOf(properties
                    .get("email.send.password"));
            // The host is read from the key "email.stmp.host", so the properties file must use
            // exactly that spelling.
            emailSMTPHost =
                properties.get("email.stmp.host") == null ? "" : String.valueOf(properties
                    .get("email.stmp.host"));
        }
    }
    
    /**
     * 发送邮件
     * 
     * @param receiveMailAccount 收件人邮件地址
     * @param userName 收件人显示名称
     * @param theme 邮件主题
     * @param content 邮件内容
     * @throws Exception 发送异常
     */
    public static void sendMail(String receiveMailAccount, String userName, String theme,
        String content)
        throws Exception
    {
        // Delegates with both CC arguments null.
        sendMail(receiveMailAccount, userName, theme, content, null, null);
    }
    
    /**
     * 发送邮件
     * 
     * @param receiveMailAccount 收件人邮件地址
     * @param userName 收件人显示名称
     * @param theme 邮件主题
     * @param content 邮件内容
     * @param ccSendMail 抄送人邮件地址
     * @param ccUserName 抄送人显示名称
     * @throws Exception 发送异常
     */
    public static void sendMail(String receiveMailAccount, String userName, String theme,
        String content, String ccSendMail, String ccUserName)
        throws Exception
    {
        Address[] receives = new Address[1];
        // The "UTF-8" charset is used to encode the display name in the address header.
        receives[0] = new InternetAddress(receiveMailAccount, userName, "UTF-8");
        Address[] ccReceives = null;
        // The CC array is built only when Tool.isNull rejects ccSendMail. Otherwise it stays null,
        // and createMimeMessage writes no CC header.
        if (!Tool.isNull(ccSendMail))
        {
            ccReceives = new Address[1];
            ccReceives[0] = new InternetAddress(ccSendMail, ccUserName, "UTF-8");
        }
        sendMail(receives, theme, content, ccReceives);
    }
    
    /**
     * 发送邮件
     * 
     * @param receives 收件人邮件地址及显示名称
     * @param theme 邮件主题
     * @param content 邮件内容
     * @param ccReceives 抄送人邮件地址及显示名称
     * @throws Exception 发送异常
     */
    public static void sendMail(Address[] receives, String theme, String content,
        Address[] ccReceives)
        throws Exception
    {
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        // When the static block found no properties, emailSMTPHost is null, and
        // Properties.setProperty throws NullPointerException on a null value.
        props.setProperty("mail.smtp.host", emailSMTPHost);
        props.setProperty("mail.smtp.auth", "true");
        
        // getDefaultInstance creates the shared default session on its first call and returns that
        // same session afterwards, so props passed on later calls do not replace the first ones.
        Session session = Session.getDefaultInstance(props);
        // Prints the SMTP protocol trace to the console on every send.
        session.setDebug(true);
        
        MimeMessage message =
            createMimeMessage(session, emailAddress, receives, theme, content, ccReceives);
        Transport transport = session.getTransport();
        // Because mail.smtp.auth is "true", the login uses these credentials against the host set
        // in the session properties.
        transport.connect(emailAccount, emailPassword);
        
        // getAllRecipients returns both TO and CC addresses, so CC recipients also receive the
        // message.
        transport.sendMessage(message, message.getAllRecipients());
        
        transport.close();
    }
    
    /**
     * 生成一个MIME邮件对象
     * 
     * @param session 邮件会话
     * @param sendMail 发送者地址
     * @param receives 收件人邮件地址及显示名称
     * @param theme 邮件主题
     * @param content 邮件内容
     * @param ccReceives 抄送人邮件地址及显示名称
     * @return MIME邮件对象
     * @throws Exception 创建异常
     */
    private static MimeMessage createMimeMessage(Session session, String sendMail,
        Address[] receives, String theme, String content, Address[] ccReceives)
        throws Exception
    {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sendMail, emailUserName, "UTF-8"));
        message.setRecipients(MimeMessage.RecipientType.TO, receives);
        // A null or empty CC array leaves the message without a CC header.
        if (ccReceives != null && ccReceives.length > 0)
        {
            message.setRecipients(MimeMessage.RecipientType.CC, ccReceives);
        }
        message.setSubject(theme, "UTF-8");
        // The body is always sent as UTF-8 HTML, so plain-text content is rendered as HTML.
        message.setContent(content, "text/html;charset=UTF-8");
        message.setSentDate(new Date());
        // Updates derived headers such as Message-ID before the message is handed to the
        // transport.
        message.saveChanges();
        return message;
    }
}
