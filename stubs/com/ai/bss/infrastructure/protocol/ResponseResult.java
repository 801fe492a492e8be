// Stand-in for the maker's framework library of this package (not served by any registry):
// only the factory methods that this project calls, under the names it calls them by.
package com.ai.bss.infrastructure.protocol;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResponseResult {

    private boolean success;

    private String message;

    private Long total;

    private Object data;

    public static ResponseResult sucess() {
        return sucess(null);
    }

    public static ResponseResult sucess(Object data) {
        return new ResponseResult(true, "成功", null, data);
    }

    public static ResponseResult sucess(long total, Object data) {
        return new ResponseResult(true, "成功", total, data);
    }

    public static ResponseResult error(String message) {
        return new ResponseResult(false, message, null, null);
    }
}
