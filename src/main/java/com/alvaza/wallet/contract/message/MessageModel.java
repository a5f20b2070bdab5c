/*
 * Holds one message as string fields plus a creation time. The award bonus is kept as a raw JSON
 * string and exposed as a typed list. On first use, getBonus turns that string into
 * TaskModel.Bonus entries through the shared Gson instance and keeps the result in bonusList for
 * later calls.
 */
package com.alvaza.wallet.contract.message;

import com.alvaza.common.util.GsonUtils;
import com.alvaza.wallet.model.TaskModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MessageModel {
    private String content;
    private String mid;
    private String modelId;
    private String haveReaded;
    private String haveAwarded;
    private String msgTitle;
    private String haveDetails;
    private String haveAward;
    private String detailsType;
    /**
     * Raw JSON text of the bonus list; only setBonus writes it and only getBonus reads it, by
     * parsing.
     */
    private String bonus;
    private String detailsContent;
    private String detailsTitle;
    /**
     * A boxed Long, so it stays null when no time was set.
     */
    private Long createTime;

    /**
     * Cache for the parsed bonus; it is package-private, so code in this package can set or read
     * it directly.
     */
    List<TaskModel.Bonus> bonusList;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }



    public String getHaveReaded() {
        return haveReaded;
    }

    public void setHaveReaded(String haveReaded) {
        this.haveReaded = haveReaded;
    }

    public String getHaveAwarded() {
        return haveAwarded;
    }

    public void setHaveAwarded(String haveAwarded) {
        this.haveAwarded = haveAwarded;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

	public String getHaveDetails() {
        return haveDetails;
    }

    public void setHaveDetails(String haveDetails) {
        this.haveDetails = haveDetails;
    }

    public String getDetailsTitle() {
        return detailsTitle;
    }

    public void setDetailsTitle(String detailsTitle) {
        this.detailsTitle = detailsTitle;
    }

    public String getDetailsType() {
        return detailsType;
    }

    public void setDetailsType(String detailsType) {
        this.detailsType = detailsType;
    }

    public String getDetailsContent() {
        return detailsContent;
    }

    public void setDetailsContent(String detailsContent) {
        this.detailsContent = detailsContent;
    }

    public String getHaveAward() {
        return haveAward;
    }

    public void setHaveAward(String haveAward) {
        this.haveAward = haveAward;
    }

	public List<TaskModel.Bonus> getBonus() {
	    // Parsed lazily from the raw JSON string and cached
	    if (bonusList == null) {
            // A null parse result, such as from a null bonus string, leaves the cache null, so
            // every later call parses again rather than returning a cached value.
            bonusList = GsonUtils.getGson().fromJson(bonus,new TypeToken<List<TaskModel.Bonus>>(){}.getType());
        }
        return bonusList;
    }

    /**
     * Stores the raw text only; no parsing happens until getBonus.
     */
    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

	public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
