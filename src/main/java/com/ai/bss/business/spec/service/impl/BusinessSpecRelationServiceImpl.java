/*
 * Transactional wrapper around BusinessSpecRelationRepository for saving, deleting and looking up
 * relations between business specs. Each method makes a single repository call and adds no caching
 * or validation of its own.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.BusinessSpecRelation;
import com.ai.bss.business.spec.repository.BusinessSpecRelationRepository;
import com.ai.bss.business.spec.service.BusinessSpecRelationService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessSpecRelationServiceImpl implements BusinessSpecRelationService {

    private static final Logger log = LoggerFactory.getLogger(BusinessSpecRelationServiceImpl.class);

    @Autowired
    BusinessSpecRelationRepository businessSpecRelationRepository;

    @Override
    @Transactional
    public BusinessSpecRelation saveBusinessSpecRelation(BusinessSpecRelation businessSpecRelation) {
        return businessSpecRelationRepository.save(businessSpecRelation);
    }

    @Override
    @Transactional
    public List<BusinessSpecRelation> saveBusinessSpecRelation(Iterable<BusinessSpecRelation> businessSpecRelations) {
        return businessSpecRelationRepository.saveAll(businessSpecRelations);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecRelation(Long id) {
        businessSpecRelationRepository.deleteById(id);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecRelation(BusinessSpecRelation businessSpecRelation) {
        businessSpecRelationRepository.delete(businessSpecRelation);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecRelation(Iterable<BusinessSpecRelation> businessSpecRelations) {
        // deleteInBatch removes the given relations with one bulk query instead of one delete per
        // entity, so per-entity lifecycle handling such as cascades is not applied, unlike the
        // single-entity overload above.
        businessSpecRelationRepository.deleteInBatch(businessSpecRelations);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecRelationBySpecId(Long specId) {
        // Removes relations by spec id without loading them first. BusinessSpecServiceImpl calls
        // the same repository method before it deletes a spec.
        businessSpecRelationRepository.deleteBySpecId(specId);
    }

    @Override
    @Transactional
    public void deleteBusinessSpecRelationBySpecIds(Iterable<Long> specIds) {
        businessSpecRelationRepository.deleteBySpecIdIn(specIds);
    }

    @Override
    public BusinessSpecRelation acquireBusinessSpecRelation(Long id) {
        // Returns null rather than an empty Optional when no relation has this id, so callers must
        // check for null.
        return businessSpecRelationRepository.findById(id).orElse(null);
    }

    @Override
    public List<BusinessSpecRelation> findBusinessSpecRelations(Long specId) {
        return businessSpecRelationRepository.findBySpecId(specId);
    }

    /**
     * findBySpecId matches a relation's own spec id, while findByRelSpecId matches its related
     * spec id, so a spec's relations can be looked up from either side.
     */
    @Override
    public List<BusinessSpecRelation> findBusinessSpecRelationsByRelSpecId(Long relSpecId) {
        return businessSpecRelationRepository.findByRelSpecId(relSpecId);
    }
}
