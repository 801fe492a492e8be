/*
 * Reply to an image upload, telling where the stored image can be fetched.
 */
package com.ai.bss.business.spec.dto;

import lombok.Data;

/**
 * 图片上传结果: imagePosition 为存储桶
 */
@Data
public class UploadImageDto {

    private String imageUrl;

    private String imagePosition;
}
