/*
 * JPA entity for a business spec with a code and a name. The database identity column assigns
 * specId, and lookups by code go through specCode.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 业务规格
 */
@Data
@Entity
public class BusinessSpec {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specId;

    private String specCode;

    private String specName;
}
