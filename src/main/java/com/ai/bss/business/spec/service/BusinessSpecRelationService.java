/*
 * Declares storage operations for BusinessSpecRelation records: single and batch save, deletion by
 * id, entity, collection, one specId or many specIds, fetch by id, and searches by specId or by
 * relSpecId.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessSpecRelation;

import java.util.List;

public interface BusinessSpecRelationService {

    BusinessSpecRelation saveBusinessSpecRelation(BusinessSpecRelation businessSpecRelation);

    List<BusinessSpecRelation> saveBusinessSpecRelation(Iterable<BusinessSpecRelation> businessSpecRelations);

    void deleteBusinessSpecRelation(Long id);

    void deleteBusinessSpecRelation(BusinessSpecRelation businessSpecRelation);

    void deleteBusinessSpecRelation(Iterable<BusinessSpecRelation> businessSpecRelations);

    void deleteBusinessSpecRelationBySpecId(Long specId);

    void deleteBusinessSpecRelationBySpecIds(Iterable<Long> specIds);

    BusinessSpecRelation acquireBusinessSpecRelation(Long id);

    List<BusinessSpecRelation> findBusinessSpecRelations(Long specId);

    /**
     * Searches from the related side, by relSpecId rather than specId.
     */
    List<BusinessSpecRelation> findBusinessSpecRelationsByRelSpecId(Long relSpecId);
}
