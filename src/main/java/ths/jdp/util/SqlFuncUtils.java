package ths.jdp.util;

/**
 * sql方法类
 */
public class SqlFuncUtils
{
    /**
     * 截取字符串 SUBSTR/SUBSTRING
     * 
     * @param databaseId 数据库标识
     * @param expression 表达式
     * @param startIndex 开始位置
     * @param length 长度
     * @return SUBSTR/SUBSTRING(expression, startIndex, length)
     */
    public static String subString(String databaseId, String expression, int startIndex, int length)
    {
        String result = expression;
        // Any other id, including null, gets SUBSTRING. The expression is inserted verbatim, e.g.
        // ("oracle", "name", 1, 3) gives "SUBSTR(name,1,3)".
        if ("oracle".equals(databaseId) || "db2".equals(databaseId))
        {
            result = "SUBSTR" + "(" + expression + "," + startIndex + "," + length + ")";
        }
        else
        {
            result = "SUBSTRING" + "(" + expression + "," + startIndex + "," + length + ")";
        }
        return result;
    }
}
