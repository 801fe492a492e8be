/*
 * JPA entity linking a characteristic spec, kept only as its id, to a business spec. The business
 * spec is held as a many-to-one reference, which repository queries follow to its specId.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

/**
 * 业务规格特征使用
 */
@Data
@Entity
public class BusinessSpecCharacteristicUse {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specCharUseId;

    private Long charSpecId;

    @ManyToOne
    private BusinessSpec businessSpec;
}
