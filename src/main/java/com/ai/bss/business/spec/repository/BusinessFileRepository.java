package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessFile;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BusinessFileRepository extends JpaRepository<BusinessFile, Long> {

    BusinessFile findByFileId(Long fileId);
}
