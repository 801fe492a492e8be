/*
 * Thin Spring Data wrapper over the partition repository, offering single and batch saves, lookup
 * by id and a list of all partitions. Lookup yields null when nothing is found.
 * findAllBusinessPartitions ignores its argument and returns every row.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.BusinessPartition;
import com.ai.bss.business.spec.repository.BusinessPartitionRepository;
import com.ai.bss.business.spec.service.BusinessPartitionService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessPartitionServiceImpl implements BusinessPartitionService {

    private static final Logger log = LoggerFactory.getLogger(BusinessPartitionServiceImpl.class);

    @Autowired
    private BusinessPartitionRepository businessPartitionRepository;

    
    @Override
    public BusinessPartition saveBusinessPartition(BusinessPartition businessPartition) {
        return businessPartitionRepository.save(businessPartition);
    }
    
    @Override
    public List<BusinessPartition> saveBusinessPartition(Iterable<BusinessPartition> businessPartitions) {
        return businessPartitionRepository.saveAll(businessPartitions);
    }

    @Override
    public BusinessPartition acquireBusinessPartition(Long partitionId) {
        // orElse(null) turns an absent row into null, so callers must check the result before use.
        return businessPartitionRepository.findById(partitionId).orElse(null);
    }

    @Override
    public List<BusinessPartition> findAllBusinessPartitions(BusinessPartition businessPartition) {
        return businessPartitionRepository.findAll();
    }
}
