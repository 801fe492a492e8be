/*
 * Declares the export log operations the export log controller calls: save, update, delete by id,
 * paged filtered search and lookup by id.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.ExportLog;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.List;

public interface BusinessExportLogService {
    ExportLog saveExportLog(ExportLog exportLog);

    ExportLog updateExportLog(ExportLog exportLog);

    void deleteExportLog(Long exportLogId);

    List<ExportLog> findExportLog(ExportLog exportLog, PageInfo page);

    ExportLog findExportLogByExportLogId(Long exportLogId);
}
