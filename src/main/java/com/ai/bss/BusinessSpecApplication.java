/*
 * Starts the Spring Boot application and turns on Spring's annotation-driven caching, without
 * which any cache annotations on beans would have no effect.
 */
package com.ai.bss;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * 业务规格服务; the scan from com.ai.bss also reaches com.ai.bss.components.
 */
@SpringBootApplication
@EnableCaching
public class BusinessSpecApplication {

    public static void main(String[] args) {
        SpringApplication.run(BusinessSpecApplication.class, args);
    }
}
