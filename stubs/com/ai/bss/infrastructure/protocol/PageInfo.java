// Stand-in for the maker's framework library of this package (not served by any registry):
// only the members that this project calls.
package com.ai.bss.infrastructure.protocol;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PageInfo {

    /** Zero-based page index. */
    private final int pageNumber;

    private final int pageSize;

    @Setter
    private long totalNumber;

    public PageInfo(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
