/*
 * Exposes /dmp/file endpoints that save file records, accept multipart uploads, delete records by
 * fileId, page through records matching a DTO filter and fetch one record, all by delegating to
 * BusinessFileService. There are two upload routes: /uploadFileStream stores the upload as a
 * BusinessFile, while /uploadFile runs the service's image upload and returns an UploadImageDto.
 * Both upload handlers catch every exception and turn it into an error ResponseResult carrying the
 * exception message. Failures therefore reach the client as a normal response rather than an HTTP
 * error.
 */
package com.ai.bss.business.spec.controller;

import com.ai.bss.business.spec.dto.BusinessFileDto;
import com.ai.bss.business.spec.dto.UploadImageDto;
import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.business.spec.service.BusinessFileService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/dmp/file")
public class BusinessFileController {

    @Autowired
    BusinessFileService businessFileService;

    @ResponseBody
    @RequestMapping(value = "/savaBusinessFile", method = RequestMethod.POST)
    public BusinessFile saveBusinessFile(@RequestBody BusinessFileDto businessFileDto) {
        return businessFileService.saveBusinessFile(businessFileDto);
    }

    @ResponseBody
    @RequestMapping(value = "/uploadFileStream", method = RequestMethod.POST)
    public ResponseResult uploadFile(@RequestBody(required=false) MultipartFile file) {
        try{
            BusinessFile businessFile = businessFileService.uploadFile(file);
            return ResponseResult.sucess(businessFile);
        }
        catch (Exception ex)
        {
            return ResponseResult.error(ex.getMessage());
        }
    }

    @ResponseBody
    @RequestMapping(value = "/deleteBusinessFile", method = RequestMethod.POST)
    public void deleteBusinessFile(@RequestBody BusinessFileDto businessFileDto) {
        // Only fileId from the DTO is used for the delete.
        businessFileService.deleteBusinessFile(businessFileDto.getFileId());
    }

    @ResponseBody
    @RequestMapping(value = "/findBusinessFile", method = RequestMethod.POST)
    public ResponseResult findBusinessFile(@RequestBody RequestParams<BusinessFileDto> requestParams) {
        BusinessFileDto businessFileDto =  requestParams.getBusinessParams();


        int pageNumber = 0;
        // Client page numbers are 1-based and shifted to zero-based, so page 3 becomes index 2.
        // Missing, zero or negative values keep index 0.
        if (requestParams.getPageNumber() != null && requestParams.getPageNumber() > 0) {
            pageNumber = requestParams.getPageNumber() - 1;
        }
        int pageSize = 10;
        // Zero is kept as a page size; only a missing or negative value falls back to 10.
        if (requestParams.getPageSize() != null && requestParams.getPageSize() >= 0) {
            pageSize = requestParams.getPageSize();
        }
        PageInfo page = new PageInfo(pageNumber, pageSize);
        List<BusinessFile> businessFiles = businessFileService.findBusinessFile(businessFileDto, page);
        // The count comes from the PageInfo the service received, read after the query has run.
        return ResponseResult.sucess(page.getTotalNumber(), businessFiles);
    }

    /**
     * 通过fileId查询文件
     * @param businessFileDto
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/findBusinessFileById", method = RequestMethod.POST)
    public ResponseResult findBusinessFileById(@RequestBody BusinessFileDto businessFileDto)
    {
        BusinessFile businessFile = businessFileService.findBusinessFileByFileId(businessFileDto.getFileId());
        return  ResponseResult.sucess(businessFile);
    }

    @ResponseBody
    @RequestMapping(value = "/uploadFile", method = RequestMethod.POST)
    public ResponseResult uploadCaptureImage(@RequestBody(required=false) MultipartFile file,String s){
        try {
            UploadImageDto uploadImageDto = businessFileService.uploadImage(file);
            return ResponseResult.sucess(uploadImageDto);
        } catch (Exception ex) {
            // Unlike the stream upload, this handler also prints the stack trace before returning
            // the message as an error result.
            ex.printStackTrace();
            return ResponseResult.error(ex.getMessage());
        }
    }
}
