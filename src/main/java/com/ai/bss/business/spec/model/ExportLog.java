/*
 * JPA entity recording one export job's file name, type, status and creation time. Its transient
 * fields are never stored: one carries the status text shown to users, and two carry the time
 * range used to filter queries.
 */
package com.ai.bss.business.spec.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Data;
import org.hibernate.annotations.CreationTimestamp;

/**
 * 导出日志
 */
@Data
@Entity
public class ExportLog {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long exportLogId;

    private String exportFileName;

    private String exportFileType;

    /** -1 文件生成失败, 0 文件生成中, 1 已完成 */
    private String exportStatus;

    /**
     * Hibernate sets this to the current time when the row is inserted.
     */
    @CreationTimestamp
    private Date createDate;

    @Transient
    private String exportStatusDisplay;

    /** 查询条件: 创建时间起 yyyy-MM-dd HH:mm:ss */
    @Transient
    private String startTime;

    /** 查询条件: 创建时间止 yyyy-MM-dd HH:mm:ss */
    @Transient
    private String endTime;
}
