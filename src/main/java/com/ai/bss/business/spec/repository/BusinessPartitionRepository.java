/*
 * Spring Data repository giving partitions only the inherited CRUD, sorting and paging methods.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessPartition;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BusinessPartitionRepository extends JpaRepository<BusinessPartition, Long> {
}
