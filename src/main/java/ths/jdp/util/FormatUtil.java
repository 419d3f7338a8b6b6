/*
 * Reformats SQL, JSON or XML text for display. The format dispatcher picks one formatter by a
 * case-insensitive type name and falls back to the input text when the type is unknown or the
 * formatter throws. The SQL and XML paths delegate to Druid and dom4j. The JSON path is a
 * hand-written character scanner that inserts line breaks and tab indentation without parsing
 * anything. The static methods share no state, so they can be called in any order.
 */
package ths.jdp.util;

import com.alibaba.druid.sql.SQLUtils;

import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class FormatUtil {

	/**
	 * 格式化
	 * @param content
	 * @param type [SQL | JSON | XML]
	 * @return
	 */
	public static String format(String content,String type) {
		// Starting from the untouched input means an unmatched or null type, or any exception
		// below, yields the original content rather than null; e.g. type "yaml" returns content
		// exactly as given.
		String result = content;
		try {
			// Calling equalsIgnoreCase on the literal keeps a null type from throwing, because it
			// simply returns false; "sql" and "Sql" both select this branch.
			if ("SQL".equalsIgnoreCase(type)) {
				result = FormatUtil.formatSql(content);
			} else if ("JSON".equalsIgnoreCase(type)) {
				result = FormatUtil.formatJson(content);
			} else if ("XML".equalsIgnoreCase(type)) {
				result = FormatUtil.formatXml(content);
			}
		} catch (Exception e) {
			 // The exception is only printed; result still holds content here because the
			 // assignment in the failing branch never completed.
			 e.printStackTrace();
		}
		return result;
	}
	/**
	 * sql格式化
	 * 
	 * @param sql
	 * @return
	 */
	public static String formatSql(String sql) {
		// Druid parses the statement and prints it again in its own layout; the second argument is
		// the database type, passed here as null.
		return SQLUtils.format(sql, null);
	}
	/**
	 * json格式化
	 * 
	 * @param json
	 * @return
	 */
	public static String formatJson(String json) {
		// Null or empty input returns an empty string, not null.
		if (null == json || "".equals(json))
			return "";
		StringBuilder sb = new StringBuilder();
		// last and current hold the previous and present characters; '\0' stands for "nothing read
		// yet", so the first character is never treated as escaped.
		char last = '\0';
		char current = '\0';
		// indent counts the braces and brackets that are open outside strings; it is the number of
		// tabs written after each inserted newline.
		int indent = 0;
		// Tracks whether the scan is inside a double-quoted string, so that braces, brackets and
		// commas inside string values are copied without line breaks.
		boolean isInQuotationMarks = false;
		for (int i = 0; i < json.length(); i++) {
			last = current;
			current = json.charAt(i);
			switch (current) {
				case '"':
					// A quote preceded by a backslash is part of the string content and does not
					// toggle the state; e.g. in "a\"b" only the first and last quotes toggle.
					if (last != '\\') {
						isInQuotationMarks = !isInQuotationMarks;
					}
					sb.append(current);
					break;
				// Worked example: {"a":[1,2]} becomes "{", newline, one tab, "\"a\":[", newline,
				// two tabs, "1,", newline, two tabs, "2", newline, one tab, "]", newline, "}".
				case '{':
				case '[':
					sb.append(current);
					if (!isInQuotationMarks) {
						sb.append('\n');
						indent++;
						addIndentBlank(sb, indent);
					}
					break;
				case '}':
				case ']':
					// The newline and reduced indentation are written before the closing
					// character, so it lines up with the line that opened the block. Extra closers
					// can push indent below zero, and addIndentBlank then writes no tabs.
					if (!isInQuotationMarks) {
						sb.append('\n');
						indent--;
						addIndentBlank(sb, indent);
					}
					sb.append(current);
					break;
				case ',':
					sb.append(current);
					// A comma outside strings ends the line, and the next element starts at the
					// current depth; the indent level itself does not change.
					if (last != '\\' && !isInQuotationMarks) {
						sb.append('\n');
						addIndentBlank(sb, indent);
					}
					break;
				// Every other character is copied as is, including spaces, tabs and newlines
				// already in the input, so input that is already formatted gains extra line breaks
				// rather than being normalised.
				default:
					sb.append(current);
			}
		}
	
		return sb.toString();
	}
	/**
	 * 添加space
	 * 
	 * @param sb
	 * @param indent
	 */
	private static void addIndentBlank(StringBuilder sb, int indent) {
		// One tab per level; a zero or negative level appends nothing.
		for (int i = 0; i < indent; i++) {
			sb.append('\t');
		}
	}
	/**
	 * xml格式化
	 * 
	 * @param xml
	 * @return
	 * @throws Exception
	 */
	public static String formatXml(String xml) throws Exception {
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体和外部DTD
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This parser feature stops a DTD named in a DOCTYPE from being loaded; setFeature throws
		// SAXException if the underlying parser does not recognise the feature name.
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		StringReader in = new StringReader(xml);
		// The whole string is parsed before anything is written, so malformed XML throws a
		// DocumentException here and no partial output is produced; a null xml makes the
		// StringReader constructor throw NullPointerException.
		Document doc = reader.read(in);
		// The pretty-print format turns on indentation and newlines between elements, and trims
		// surrounding whitespace in text nodes.
		OutputFormat formater = OutputFormat.createPrettyPrint();
		// The encoding only appears in the XML declaration at the top of the output, because the
		// characters go to a StringWriter and are never encoded to bytes.
		formater.setEncoding("utf-8");// 指定XML编码
		StringWriter out = new StringWriter();
		XMLWriter writer = new XMLWriter(out, formater);
		writer.write(doc);
		// Closing flushes the writer, so all output is in out before it is read.
		writer.close();
		return out.toString();// 返回格式化后xml
	}
	
	/**
	 * Prints one sample of each format for a manual check. formatJson, formatSql and formatXml are
	 * called directly, so unlike format, any exception propagates out of main.
	 */
	public static void main(String[] args) throws Exception {
		
		// Keys and values in this sample use single quotes, which the scanner does not treat as
		// string delimiters. Every brace, bracket and comma in it therefore breaks the line,
		// including those inside values.
		System.out.println(FormatUtil.formatJson("{'states':{'start_1506676751787':{'type':'start','text':{'text':'开始'},'attr':{'x':40.0,'y':198.0,'width':30.0,'height':30.0},'props':{'id':{'value':'start_1506676751787'},'name':{'value':'开始'},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':''},'handleType':{'value':null},'handleUser':{'value':''},'timeLimit':{'value':null},'handleOperate':{'value':null},'formSetting':{'value':null},'parentNodeId':{'value':''}}},'task_1506676753352':{'type':'task','text':{'text':'申请人申请'},'attr':{'x':132.0,'y':193.0,'width':105.0,'height':40.0},'props':{'id':{'value':'task_1506676753352'},'name':{'value':'申请人申请'},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':''},'handleType':{'value':'{≈id≈:≈handleType_JZBL≈,≈name≈:≈竞争办理≈}'},'handleUser':{'value':'{≈user≈:[{≈id≈:≈admin≈,≈code≈:≈admin≈,≈name≈:≈超级管理员≈}],≈dept≈:[],≈role≈:[],≈usergroup≈:[],≈position≈:[],≈relation≈:[],≈variables≈:{≈userVariable≈:≈≈},≈useVariable≈:false,≈showPerson≈:false}'},'timeLimit':{'value':'{≈timeValue≈:≈≈,≈timeUnit≈:≈24≈,≈timeType≈:≈workDay≈}'},'handleOperate':{'value':'{≈save≈:{≈cansave≈:≈true≈,≈showname≈:≈暂存≈},≈submit≈:{≈cansubmit≈:≈true≈,≈showname≈:≈提交≈},≈revocation≈:{≈canrevocation≈:≈false≈,≈showname≈:≈撤回≈},≈reject≈:{≈canreject≈:≈canreject_BYX≈,≈returnnode≈:≈≈,≈showname≈:≈退回≈},≈sendto≈:{≈cansendto≈:≈cansendto_BYX≈,≈sendtoclass≈:≈≈,≈showname≈:≈转办≈},≈read≈:{≈canread≈:≈canread_BYX≈,≈readtoclass≈:≈≈,≈showname≈:≈传阅≈},≈terminate≈:{≈canterminate≈:≈false≈,≈showname≈:≈终止流程≈}}'},'formSetting':{'value':'{≈props≈:[{≈name≈:≈≈,≈value≈:≈≈}]}'},'parentNodeId':{'value':''}}},'task_1506676755150':{'type':'task','text':{'text':'领导审核'},'attr':{'x':316.0,'y':194.0,'width':105.0,'height':40.0},'props':{'id':{'value':'task_1506676755150'},'name':{'value':'领导审核'},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':''},'handleType':{'value':'{≈id≈:≈handleType_JZBL≈,≈name≈:≈竞争办理≈}'},'handleUser':{'value':'{≈user≈:[{≈id≈:≈admin≈,≈code≈:≈admin≈,≈name≈:≈超级管理员≈}],≈dept≈:[],≈role≈:[],≈usergroup≈:[],≈position≈:[],≈relation≈:[{≈handleRelationship≈:≈handleRelationship_BJ≈,≈handleRelationship_name≈:≈并集≈,≈handleBase≈:≈handleBase_LCQDZ≈,≈handleBase_name≈:≈流程启动者≈,≈handleBase_custom≈:≈≈,≈handleBaseType≈:≈handleBaseType_BMZG≈,≈handleBaseType_name≈:≈部门主管≈}],≈variables≈:{≈userVariable≈:≈≈},≈useVariable≈:false,≈showPerson≈:false}'},'timeLimit':{'value':'{≈timeValue≈:≈≈,≈timeUnit≈:≈24≈,≈timeType≈:≈workDay≈}'},'handleOperate':{'value':'{≈save≈:{≈cansave≈:≈true≈,≈showname≈:≈暂存≈},≈submit≈:{≈cansubmit≈:≈true≈,≈showname≈:≈提交≈},≈revocation≈:{≈canrevocation≈:≈false≈,≈showname≈:≈撤回≈},≈reject≈:{≈canreject≈:≈canreject_BYX≈,≈returnnode≈:≈≈,≈showname≈:≈退回≈},≈sendto≈:{≈cansendto≈:≈cansendto_BYX≈,≈sendtoclass≈:≈≈,≈showname≈:≈转办≈},≈read≈:{≈canread≈:≈canread_BYX≈,≈readtoclass≈:≈≈,≈showname≈:≈传阅≈},≈terminate≈:{≈canterminate≈:≈true≈,≈showname≈:≈终止流程≈}}'},'formSetting':{'value':'{≈props≈:[{≈name≈:≈≈,≈value≈:≈≈}]}'},'parentNodeId':{'value':''}}},'task_1506676756640':{'type':'task','text':{'text':'综合室盖章'},'attr':{'x':507.0,'y':194.0,'width':105.0,'height':40.0},'props':{'id':{'value':'task_1506676756640'},'name':{'value':'综合室盖章'},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':''},'handleType':{'value':'{≈id≈:≈handleType_JZBL≈,≈name≈:≈竞争办理≈}'},'handleUser':{'value':'{≈user≈:[{≈id≈:≈admin≈,≈code≈:≈admin≈,≈name≈:≈超级管理员≈}],≈dept≈:[],≈role≈:[],≈usergroup≈:[],≈position≈:[],≈relation≈:[],≈variables≈:{≈userVariable≈:≈≈},≈useVariable≈:false,≈showPerson≈:false}'},'timeLimit':{'value':'{≈timeValue≈:≈≈,≈timeUnit≈:≈24≈,≈timeType≈:≈workDay≈}'},'handleOperate':{'value':'{≈save≈:{≈cansave≈:≈true≈,≈showname≈:≈暂存≈},≈submit≈:{≈cansubmit≈:≈true≈,≈showname≈:≈提交≈},≈revocation≈:{≈canrevocation≈:≈false≈,≈showname≈:≈撤回≈},≈reject≈:{≈canreject≈:≈canreject_BYX≈,≈returnnode≈:≈≈,≈showname≈:≈退回≈},≈sendto≈:{≈cansendto≈:≈cansendto_BYX≈,≈sendtoclass≈:≈≈,≈showname≈:≈转办≈},≈read≈:{≈canread≈:≈canread_BYX≈,≈readtoclass≈:≈≈,≈showname≈:≈传阅≈},≈terminate≈:{≈canterminate≈:≈false≈,≈showname≈:≈终止流程≈}}'},'formSetting':{'value':'{≈props≈:[{≈name≈:≈≈,≈value≈:≈≈}]}'},'parentNodeId':{'value':''}}},'end_1506676764325':{'type':'end','text':{'text':'办结'},'attr':{'x':696.0,'y':199.0,'width':30.0,'height':30.0},'props':{'id':{'value':'end_1506676764325'},'name':{'value':'办结'},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':''},'handleType':{'value':null},'handleUser':{'value':''},'timeLimit':{'value':null},'handleOperate':{'value':null},'formSetting':{'value':null},'parentNodeId':{'value':''}}}},'paths':{'path_1506676856847':{'from':'start_1506676751787','to':'task_1506676753352','dots':[{'x':70.0,'y':213.0,'width':100.0,'height':100.0},{'x':132.0,'y':213.0,'width':100.0,'height':100.0}],'text':{'text':'','textPos':null},'props':{'id':{'value':'path_1506676856847'},'name':{'value':null},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':null},'handleType':{'value':null},'handleUser':{'value':''},'timeLimit':{'value':null},'handleOperate':{'value':null},'formSetting':{'value':null},'parentNodeId':{'value':''}}},'path_1506676859130':{'from':'task_1506676753352','to':'task_1506676755150','dots':[{'x':237.0,'y':213.0,'width':100.0,'height':100.0},{'x':316.0,'y':214.0,'width':100.0,'height':100.0}],'text':{'text':'','textPos':null},'props':{'id':{'value':'path_1506676859130'},'name':{'value':null},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':null},'handleType':{'value':null},'handleUser':{'value':''},'timeLimit':{'value':null},'handleOperate':{'value':null},'formSetting':{'value':null},'parentNodeId':{'value':''}}},'path_1506676860581':{'from':'task_1506676755150','to':'task_1506676756640','dots':[{'x':421.0,'y':214.0,'width':100.0,'height':100.0},{'x':507.0,'y':214.0,'width':100.0,'height':100.0}],'text':{'text':'','textPos':null},'props':{'id':{'value':'path_1506676860581'},'name':{'value':null},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':null},'handleType':{'value':null},'handleUser':{'value':''},'timeLimit':{'value':null},'handleOperate':{'value':null},'formSetting':{'value':null},'parentNodeId':{'value':''}}},'path_1506676862187':{'from':'task_1506676756640','to':'end_1506676764325','dots':[{'x':612.0,'y':214.0,'width':100.0,'height':100.0},{'x':696.0,'y':214.0,'width':100.0,'height':100.0}],'text':{'text':'','textPos':null},'props':{'id':{'value':'path_1506676862187'},'name':{'value':null},'activiti_assignee':{'value':''},'activiti_formKey':{'value':''},'minsloopchar':{'value':''},'minsloopchar_issequential':{'value':''},'minsloopchar_activiticollection':{'value':''},'minsloopchar_activitielementvariable':{'value':''},'minsloopchar_completioncondition':{'value':''},'path_completioncondition':{'value':null},'handleType':{'value':null},'handleUser':{'value':''},'timeLimit':{'value':null},'handleOperate':{'value':null},'formSetting':{'value':null},'parentNodeId':{'value':''}}}},'props':{'props':{'id':{'value':'p_1506676749694'},'name':{'value':'用章申请'},'desc':null,'definitionId':{'value':null},'procKey':{'value':null},'procName':{'value':null},'sort':{'value':''},'version':{'value':''},'categoryId':{'value':null},'categoryName':{'value':null}}}}"));		
		System.out.println(FormatUtil.formatSql(" select eventId,eventKey,eventName,flag from event where eventId = ? and eventKey = ? and eventName = ?"));
		// A parse failure in this sample would end main with the exception, since main declares
		// throws Exception.
		System.out.println(FormatUtil.formatXml("<RequestData><HeadData><UserCode>sh1_admin</UserCode><UserName>sh1_admin</UserName><UserCompanyCode>3107</UserCompanyCode><UserCompanyName>上海分公司一部</UserCompanyName><RequestType>03</RequestType></HeadData><BodyData><ReportId>113100000033</ReportId><Insurant>a5rfg87</Insurant><NumberPlate>沪E78612</NumberPlate><EngineModel></EngineModel><CarVin></CarVin><AccidentDate>2011-02-25 15:07:00</AccidentDate><ReportDate>2011-02-25 15:07:00</ReportDate><Province>310000</Province><City>310100</City><District></District><AccidentPlace>1</AccidentPlace><AccidentLongitude></AccidentLongitude><AccidentLatitude></AccidentLatitude><SurveyLongitude></SurveyLongitude><SurveyLatitude></SurveyLatitude><SceneReportFlag></SceneReportFlag><Reporter></Reporter><ReporterTel></ReporterTel><SurveyPlace></SurveyPlace><OperatorId>3525</OperatorId><OperatorName>sh_admin</OperatorName><ReportDealId>30000800</ReportDealId><ReportDealName>江苏分公司</ReportDealName><CompanyName></CompanyName><CustomerTypeCode></CustomerTypeCode><ForcePolicyId>a5rfg87a5rfg87a5rfg87</ForcePolicyId><BizPolicyId></BizPolicyId><Index>0</Index><FieldName>5</FieldName></BodyData></RequestData>"));		
	}
}
