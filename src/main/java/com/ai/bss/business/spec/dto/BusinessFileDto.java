/*
 * Plain data holder for a file's id, name, path, URL and MD5 checksum.
 */
package com.ai.bss.business.spec.dto;

import lombok.Data;

/**
 * 业务文件
 */
@Data
public class BusinessFileDto {

    private Long fileId;

    private String fileName;

    private String filePath;

    private String fileUrl;

    private String fileMd5;
}
