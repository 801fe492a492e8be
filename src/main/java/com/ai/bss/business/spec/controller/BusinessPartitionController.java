/*
 * Serves /partition endpoints that list all business partitions, save one and fetch one by
 * partitionId via BusinessPartitionService, wrapping results in a ResponseResult.
 */
package com.ai.bss.business.spec.controller;

import com.ai.bss.business.spec.model.BusinessPartition;
import com.ai.bss.business.spec.service.BusinessPartitionService;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/partition")
public class BusinessPartitionController {

    @Autowired
    BusinessPartitionService businessPartitionService;

    /**
     * 查询所有业务分区
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/findBusinessPartition")
    public ResponseResult findBusinessPartition() {
        // Passing null asks the service for all partitions with no filter criteria.
        return ResponseResult.sucess(businessPartitionService.findAllBusinessPartitions(null));
    }

    /**
     * 保存业务分区
     *
     * @param businessPartition
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/saveBusinessMenu", method = RequestMethod.POST)
    public ResponseResult saveBusinessPartition(@RequestBody BusinessPartition businessPartition) {
        // The route is /partition/saveBusinessMenu as mapped above; the saved partition the
        // service returns is discarded and an empty success result is sent back.
        businessPartitionService.saveBusinessPartition(businessPartition);
        return ResponseResult.sucess();
    }

    /**
     * 查询分区信息
     *
     * @param businessPartition
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/findBusinessMenuById", method = RequestMethod.POST)
    public ResponseResult findBusinessPartitionById(@RequestBody BusinessPartition businessPartition) {

        // Reached at /partition/findBusinessMenuById; only partitionId is taken from the body, and
        // the fetched partition replaces the request object in the response.
        businessPartition = businessPartitionService.acquireBusinessPartition(businessPartition.getPartitionId());
        return ResponseResult.sucess(businessPartition);
    }
}
