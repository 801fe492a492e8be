/*
 * Declares partition save (single and batch), fetch by partitionId and a listing filtered by an
 * example partition.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessPartition;

import java.util.List;

/**
 * 业务分区数据服务层
 */
public interface BusinessPartitionService {

    public BusinessPartition saveBusinessPartition(BusinessPartition businessPartition);

    public List<BusinessPartition> saveBusinessPartition(Iterable<BusinessPartition> businessPartitions);

    public BusinessPartition acquireBusinessPartition(Long partitionId);

    /**
     * The partition controller passes null here to list every partition.
     */
    public List<BusinessPartition> findAllBusinessPartitions(BusinessPartition businessPartition);
}
