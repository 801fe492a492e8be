/*
 * Declares a lookup of the next auto-increment value for a named table.
 */
package com.ai.bss.business.spec.service;

public interface BusinessQueryTableService {

    Long getNextAutoIncrementByTable(String tableName);
}
