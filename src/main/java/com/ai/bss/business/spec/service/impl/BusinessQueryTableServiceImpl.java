/*
 * Reads the next AUTO_INCREMENT value MySQL would assign to a named table in the current schema,
 * using a native query on INFORMATION_SCHEMA.TABLES through the injected EntityManager.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.service.BusinessQueryTableService;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.SQLQuery;
import org.hibernate.type.StandardBasicTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessQueryTableServiceImpl implements BusinessQueryTableService {

    private static final Logger log = LoggerFactory.getLogger(BusinessQueryTableServiceImpl.class);
    @Autowired
    EntityManager entityManager;

    @Override
    public Long getNextAutoIncrementByTable(String tableName) {
        StringBuilder sql = new StringBuilder(" SELECT AUTO_INCREMENT num FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = :tableName ");

        Query query = entityManager.createNativeQuery(sql.toString());
        // The table name is bound as a parameter rather than joined into the SQL text.
        query.setParameter("tableName", tableName);
        SQLQuery sqlQuery = query.unwrap(SQLQuery.class);
        // Declaring the column as a Hibernate LONG scalar makes the result a Long, which the cast
        // below needs.
        sqlQuery.addScalar("num", StandardBasicTypes.LONG);
        // getSingleResult throws NoResultException when no table by that name exists in the
        // schema.
        return (Long) query.getSingleResult();
    }
}
