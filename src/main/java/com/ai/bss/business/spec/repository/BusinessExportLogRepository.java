/*
 * Spring Data repository for export logs. JpaSpecificationExecutor lets callers run dynamic,
 * filtered and paged queries, and findByExportLogId returns null when no row matches.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.ExportLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BusinessExportLogRepository extends JpaRepository<ExportLog, Long>, JpaSpecificationExecutor<ExportLog> {

    ExportLog findByExportLogId(Long exportLogId);
}
