/*
 * Spring Data repository for stored files. Specifications allow dynamic filtered, paged searches,
 * and findByFileId returns null when no row matches.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessFile;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BusinessFileRepository extends JpaRepository<BusinessFile, Long>, JpaSpecificationExecutor<BusinessFile> {

    BusinessFile findByFileId(Long fileId);
}
