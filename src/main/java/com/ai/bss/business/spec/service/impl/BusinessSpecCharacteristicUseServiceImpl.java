/*
 * Service layer for characteristic-use records of business specs that hands each call to
 * BusinessSpecCharacteristicUseRepository. Save and delete methods run in a transaction and, after
 * returning normally, clear the whole BusinessSpecCharacteristicUse cache that
 * acquireBusinessSpecCharacteristicUse reads from. The list lookups are not cached and always
 * query the repository.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.business.spec.repository.BusinessSpecCharacteristicUseRepository;
import com.ai.bss.business.spec.service.BusinessSpecCharacteristicUseService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessSpecCharacteristicUseServiceImpl implements BusinessSpecCharacteristicUseService {

    private static final Logger log = LoggerFactory.getLogger(BusinessSpecCharacteristicUseServiceImpl.class);
    @Autowired
    BusinessSpecCharacteristicUseRepository businessSpecCharacteristicUseRepository;

    /**
     * allEntries = true drops every cached id, not just the saved one, so no cached lookup keeps a
     * stale copy. If save throws, the eviction is skipped.
     */
    @Override
    @Transactional
    @CacheEvict(value = {"BusinessSpecCharacteristicUse"}, allEntries = true)
    public BusinessSpecCharacteristicUse saveBusinessSpecCharacteristicUse(
        BusinessSpecCharacteristicUse businessSpecCharacteristicUse) {
        return businessSpecCharacteristicUseRepository.save(businessSpecCharacteristicUse);
    }

    @Override
    @Transactional
    @CacheEvict(value = {"BusinessSpecCharacteristicUse"}, allEntries = true)
    public List<BusinessSpecCharacteristicUse> saveBusinessSpecCharacteristicUse(
        Iterable<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses) {
        return businessSpecCharacteristicUseRepository.saveAll(businessSpecCharacteristicUses);
    }

    @Override
    @Transactional
    @CacheEvict(value = {"BusinessSpecCharacteristicUse"}, allEntries = true)
    public void deleteBusinessSpecCharacteristicUse(Long id) {
        businessSpecCharacteristicUseRepository.deleteById(id);
    }

    @Override
    @Transactional
    @CacheEvict(value = {"BusinessSpecCharacteristicUse"}, allEntries = true)
    public void deleteBusinessSpecCharacteristicUse(BusinessSpecCharacteristicUse businessSpecCharacteristicUse) {
        // The record is deleted by its getSpecCharUseId value rather than by passing the object,
        // so only the id matters. A null argument throws a NullPointerException here.
        businessSpecCharacteristicUseRepository.deleteById(businessSpecCharacteristicUse.getSpecCharUseId());
    }

    @Override
    @Transactional
    @CacheEvict(value = {"BusinessSpecCharacteristicUse"}, allEntries = true)
    public void deleteBusinessSpecCharacteristicUse(Iterable<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses) {
        // A null collection is a no-op, but the cache is still cleared. Each element gets its own
        // repository call inside the one transaction, so a failure on any element rolls back the
        // earlier deletes.
        if (businessSpecCharacteristicUses != null) {
            for (BusinessSpecCharacteristicUse businessSpecCharacteristicUse : businessSpecCharacteristicUses) {
                businessSpecCharacteristicUseRepository.delete(businessSpecCharacteristicUse);
            }
        }
    }

    /**
     * Results are cached per id in the BusinessSpecCharacteristicUse cache. A repeated id is
     * answered from the cache without calling the repository, until a save or delete through this
     * service clears the cache.
     */
    @Override
    @Cacheable(value = {"BusinessSpecCharacteristicUse"})
    public BusinessSpecCharacteristicUse acquireBusinessSpecCharacteristicUse(Long id) {
        return businessSpecCharacteristicUseRepository.findBySpecCharUseId(id);
    }

    /**
     * Not cached, so the list reflects the repository at call time, unlike
     * acquireBusinessSpecCharacteristicUse.
     */
    @Override
    public List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUseByCharSpecId(Long charSpecId) {
        return businessSpecCharacteristicUseRepository.findByCharSpecId(charSpecId);
    }

    @Override
    public List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUses(Long specId) {
        // The underscore makes Spring Data match SpecId on the associated businessSpec property,
        // not on a field of this entity.
        return businessSpecCharacteristicUseRepository.findByBusinessSpec_SpecId(specId);
    }

    @Override
    public List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUse(Long specId, Long charSpecId) {
        return businessSpecCharacteristicUseRepository.findByBusinessSpec_SpecIdAndCharSpecId(specId, charSpecId);
    }
}
