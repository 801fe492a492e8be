/*
 * Stores files as byte arrays in the BusinessFile table and uploads images to MinIO object
 * storage. Saves from a local path and multipart uploads both read the whole stream into memory
 * through inputStreamToByte before the repository save. Uploads first get a unique name from
 * getFileName, which inserts the current millisecond time before the extension. Image uploads
 * reuse that naming, take the text after the last dot as the file type, send the stream to the
 * configured bucket and return the object URL together with the bucket name. Paged search filters
 * by a name substring and reports the total count through PageInfo.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.spec.dto.BusinessFileDto;
import com.ai.bss.business.spec.dto.UploadImageDto;
import com.ai.bss.business.spec.model.BusinessFile;
import com.ai.bss.business.spec.repository.BusinessFileRepository;
import com.ai.bss.business.spec.service.BusinessFileService;
import com.ai.bss.components.minio.service.MinioService;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class BusinessFileServiceImpl implements BusinessFileService {

    private static final Logger log = LoggerFactory.getLogger(BusinessFileServiceImpl.class);

    /**
     * Values fall back to the text "Empty" when the property is missing; image_url and imageUrl
     * share one key.
     */
    @Value("${oss_servers:Empty}")
    private String oss_servers;

    @Value("${img_servers:Empty}")
    private String img_servers;

    @Value("${oss_folder:Empty}")
    private String folder;

    @Value("${software_url:Empty}")
    private String software_url;

    @Value("${image_url:Empty}")
    private String image_url;

    @Value("${image_folder:Empty}")
    private String imageFolder;

    @Value("${image_url:Empty}")
    private String imageUrl;

    /**
     * Bucket used for image uploads, "aiot" when minio.bucketHeaderImage is not set.
     */
    @Value("${minio.bucketHeaderImage:aiot}")
    private String bucketName;
    @Autowired
    private MinioService minioService;
    @Autowired
    BusinessFileRepository businessFileRepository;

    @Override
    public BusinessFile saveBusinessFile(BusinessFileDto businessFileDto) {
        // filePath is a path on this server's disk, opened directly with FileInputStream.
        String filePath =businessFileDto.getFilePath();
        BusinessFile businessFile = new BusinessFile();
        businessFile.setFileName(businessFileDto.getFileName());
        try {
            // Only a backslash counts as a separator: C:\tmp\a.pdf gives "a.pdf", while /tmp/a.pdf
            // has none, so lastIndexOf returns -1 and the whole path is kept.
            String fileName = filePath.substring(filePath.lastIndexOf("\\") + 1);
            File file = new File(filePath);
            try (InputStream inputStream = new FileInputStream(file)) {
                byte[] data = inputStreamToByte(inputStream);
                // The name taken from the path overrides the DTO's file name set above, so a saved
                // record always carries the path's last segment.
                businessFile.setFileName(fileName);
                businessFile.setFileContent(data);
            }
        } catch (IOException e) {
            log.error("系统错误", e);
            throw new BaseException("保存文件失败");
        }
        return businessFileRepository.save(businessFile);
    }


    /**
     * For "report.pdf" at millisecond 123, name is "report" and the result is "report123.pdf";
     * with no dot, substringBeforeLast returns the whole name and the time is simply appended.
     */
    private String getFileName(MultipartFile multipartFile) {
        String fileName = multipartFile.getOriginalFilename();
        Long date = System.currentTimeMillis();
        String name = StringUtils.substringBeforeLast(fileName, ".");
        return name + date + fileName.substring(name.length());
    }

    /**
     * Only the generated file name is filled; callers set the URL or other fields afterwards.
     */
    public BusinessFileDto transferToBusinessFileDto(MultipartFile multipartFile) {
        BusinessFileDto businessFileDto = new BusinessFileDto();
        String fileName = getFileName(multipartFile);
        businessFileDto.setFileName(fileName);
        return businessFileDto;
    }

    @Override
    public BusinessFile uploadFile(MultipartFile multipartFile) {
        // A null part is rejected before any naming or reading happens.
        if (multipartFile == null) {
            throw new BaseException(ExceptionMsgConsts.paramNotNull("file"));
        }
        BusinessFileDto businessFileDto = transferToBusinessFileDto(multipartFile);
        BusinessFile businessFile = saveFileStream(multipartFile, businessFileDto);
        // Content and generated name are stored together in one row; nothing is written to disk.
        return businessFileRepository.save(businessFile);
    }

    private BusinessFile saveFileStream(MultipartFile multipartFile, BusinessFileDto businessFileDto)   {
        BusinessFile businessFile = new BusinessFile();
        // try-with-resources closes the upload stream on success and on failure; an IOException is
        // logged and rethrown as BaseException.
        try (InputStream inputStream = multipartFile.getInputStream()) {
            byte[] data = inputStreamToByte(inputStream);
            businessFile.setFileName(businessFileDto.getFileName());
            businessFile.setFileContent(data);
            return businessFile;
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new BaseException("保存文件失败");
        }
    }

    /**
     * Copies the upload to the path in the DTO's fileUrl in 4 KiB chunks while feeding each chunk
     * to an MD5 digest, then stores the hex digest on the DTO; fileUrl must be set before the
     * call.
     */
    void saveFile(MultipartFile multipartFile, BusinessFileDto businessFileDto) throws NoSuchAlgorithmException {
        byte [] buffer = new byte [4*1024];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        OutputStream fos = null;
        InputStream fis = null;
        try{
            File file = new File(businessFileDto.getFileUrl());
            fos = new FileOutputStream(file);
            fis = multipartFile.getInputStream();
            int len = 0;
            while((len = fis.read(buffer))!= -1){
                // 写入文件并计入md5摘要
                fos.write(buffer, 0, len);
                md5.update(buffer, 0, len);
            }
            fos.flush();
        }catch (IOException e){
            log.error(e.getMessage());
            throw new BaseException("保存文件失败");
        }finally {
            // Both streams are closed here even after a failure; an error while closing is only
            // logged.
            try {
                if(fos != null){
                    fos.close();
                }
                if(fis != null){
                    fis.close();
                }
            }catch (IOException e){
                log.error(e.getMessage());
            }
        }
        // Signum 1 keeps the digest positive; toString(16) drops leading zero digits, so the hex
        // text can be shorter than 32 characters.
        BigInteger MD5Bi = new BigInteger(1, md5.digest());
        businessFileDto.setFileMd5(MD5Bi.toString(16));
    }

    /**
     * 将输入流转化为byte数组，该方法影响传入的inputStream对象
     *
     * @param is
     *            输入流
     * @return byte数组
     * @throws IOException
     *             IO异常
     */
    private byte[] inputStreamToByte(InputStream is) throws IOException {
        // Reads one byte at a time until read returns -1, so the stream is left at its end and the
        // caller cannot read it again.
        ByteArrayOutputStream bAOutputStream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bAOutputStream.write(ch);
        }
        byte[] data = bAOutputStream.toByteArray();
        bAOutputStream.close();
        return data;
    }



    @Override
    public void deleteBusinessFile(Long fileId) {

        // Only the key is set; the repository uses it to locate the row to delete.
        BusinessFile businessFile = new BusinessFile();
        businessFile.setFileId(fileId);

        businessFileRepository.delete(businessFile);


    }

    @Override
    public List<BusinessFile> findBusinessFile(BusinessFileDto businessFileDto, PageInfo pageInfo) {
        // With no name given, the empty conjunction matches all rows.
        Specification<BusinessFile> specification = new Specification<BusinessFile>() {
            @Override
            public Predicate toPredicate(Root<BusinessFile> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<Predicate>();
                // 文件名称
                if (businessFileDto != null && !StringUtils.isEmpty(businessFileDto.getFileName())) {
                    list.add(criteriaBuilder.like(root.get("fileName"), "%"+businessFileDto.getFileName()+"%"));
                }
                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };

        // Page numbers start at zero; the total count is returned through pageInfo, and only the
        // current page's rows are returned.
        Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize());

        Page<BusinessFile> businessFilePage = businessFileRepository.findAll(specification,pageable);
        pageInfo.setTotalNumber(businessFilePage.getTotalElements());
        return businessFilePage.getContent();
    }

    @Override
    public BusinessFile findBusinessFileByFileId(Long fileId) {
       return businessFileRepository.findByFileId(fileId);
    }


    @Override
    public UploadImageDto uploadImage(MultipartFile multipartFile) throws Exception {
        if (multipartFile == null) {
            throw new BaseException(ExceptionMsgConsts.paramNotNull("file"));
        }
        BusinessFileDto businessFileDto = transferToBusinessFileDto(multipartFile);
        businessFileDto.setFileUrl(imageFolder + "/" + businessFileDto.getFileName());
        String fileName =  businessFileDto.getFileName();
        // The type is the text after the last dot, "pdf" for "report123.pdf", and empty when the
        // name has no dot.
        String fileType =  StringUtils.substringAfterLast(fileName, ".");
        String fileUrl = uploadFileToMinio(bucketName, fileName, multipartFile, fileType);
        UploadImageDto uploadImageDto = new UploadImageDto();
        uploadImageDto.setImageUrl(fileUrl);
        // The bucket name is returned as the image position, so the object can be found again by
        // bucket and file name.
        uploadImageDto.setImagePosition(bucketName);
        return uploadImageDto;


    }

    private String getImageUrl(String imageFileName) {
        log.info(img_servers + image_url.replace("/**", "") + "/" + imageFileName);
        return img_servers + image_url.replace("/**", "") + "/" + imageFileName;
    }
    /**
     * Uploads under the given name, then asks MinIO for the object's URL; the input stream is
     * closed before the URL lookup.
     */
    public String uploadFileToMinio(String bucketName, String fileName, MultipartFile multipartFile,String fileType) throws Exception {

        try (InputStream fis = multipartFile.getInputStream()) {
            minioService.putObject(bucketName, fileName, fis,fileType);
        }

        String fileUrl = "";
        try {
            fileUrl = minioService.getObjectUrl(bucketName, fileName);
        } catch (Exception e) {
            log.error("获取到文件的url路径异常，minioFileName: " + fileName);
            throw e;
        }
        return fileUrl;




    }




}
