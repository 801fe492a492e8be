// Stand-in for the maker's framework library of this package (not served by any registry):
// the request body of the find endpoints.
package com.ai.bss.infrastructure.protocol;

import lombok.Data;

@Data
public class RequestParams<T> {

    private T businessParams;

    private Integer pageNumber;

    private Integer pageSize;
}
