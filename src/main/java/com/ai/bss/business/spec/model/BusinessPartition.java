/*
 * JPA entity that only names a partition. The database identity column fills partitionId when the
 * row is first inserted.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 业务分区
 */
@Data
@Entity
public class BusinessPartition {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long partitionId;

    private String partitionName;
}
