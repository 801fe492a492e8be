/*
 * JPA entity holding a file's name and its whole content in one large-object column. The
 * database's identity column assigns fileId on insert.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

import lombok.Data;

/**
 * 业务文件
 */
@Data
@Entity
public class BusinessFile {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long fileId;

    private String fileName;

    @Lob
    private byte[] fileContent;
}
