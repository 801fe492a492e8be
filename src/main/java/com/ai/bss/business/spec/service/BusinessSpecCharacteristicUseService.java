/*
 * Declares storage operations for BusinessSpecCharacteristicUse records: single and batch save,
 * deletion by id, by entity or in bulk, fetch by id, and searches by specId, by charSpecId or by
 * both together.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;

import java.util.List;

public interface BusinessSpecCharacteristicUseService {

    BusinessSpecCharacteristicUse saveBusinessSpecCharacteristicUse(BusinessSpecCharacteristicUse businessSpecCharacteristicUse);

    List<BusinessSpecCharacteristicUse> saveBusinessSpecCharacteristicUse(Iterable<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses);

    void deleteBusinessSpecCharacteristicUse(Long id);

    void deleteBusinessSpecCharacteristicUse(BusinessSpecCharacteristicUse businessSpecCharacteristicUse);

    void deleteBusinessSpecCharacteristicUse(Iterable<BusinessSpecCharacteristicUse> businessSpecCharacteristicUses);


    BusinessSpecCharacteristicUse acquireBusinessSpecCharacteristicUse(Long id);

    List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUseByCharSpecId(Long charSpecId);

    List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUses(Long specId);

    /**
     * Takes both a specId and a charSpecId, unlike the two single-id finders above.
     */
    List<BusinessSpecCharacteristicUse> findBusinessSpecCharacteristicUse(Long specId, Long charSpecId);
}
