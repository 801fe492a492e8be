/*
 * JPA entity for a directed link between two specs, stored as plain ids with no entity mapping.
 * The entity itself cascades nothing when either spec is deleted.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 业务规格关系: specId 所属规格, relSpecId 关联规格
 */
@Data
@Entity
public class BusinessSpecRelation {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specRelationId;

    private Long specId;

    private Long relSpecId;
}
