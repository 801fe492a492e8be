// Stand-in for the maker's framework library of this package (not served by any registry):
// only the members that this project calls.
package com.ai.bss.infrastructure.constant;

public class ExceptionMsgConsts {

    public static String paramNotNull(String paramName) {
        return "参数" + paramName + "不能为空";
    }
}
