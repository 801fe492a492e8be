/*
 * Declares file record operations used by the file controller: save from a DTO, store an upload,
 * delete and find by id, and paged search.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.dto.BusinessFileDto;
import com.ai.bss.business.spec.dto.UploadImageDto;
import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BusinessFileService {

    BusinessFile saveBusinessFile(BusinessFileDto businessFileDto);

    BusinessFile uploadFile(MultipartFile file);

    void deleteBusinessFile(Long fileId);

    List<BusinessFile> findBusinessFile(BusinessFileDto businessFileDto, PageInfo page);

    BusinessFile findBusinessFileByFileId(Long fileId);

    /**
     * Only image upload declares a checked Exception, which the controller catches and reports.
     */
    UploadImageDto uploadImage(final MultipartFile file) throws Exception;

}
