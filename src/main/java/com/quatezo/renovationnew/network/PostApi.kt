/*
 * Declares the HTTP endpoints a Retrofit client uses to log in, load lookup lists, and create or
 * update projects, quotations, quotation versions and activity details. Every method returns a
 * Retrofit Call, which sends nothing until the caller runs execute or enqueue. Each declaration
 * adds the same literal No-Authentication header. Almost every request carries a company
 * identifier as a query value. Writes send a model in the body, serialized by whatever converter
 * the Retrofit instance is built with. Several methods share one verb and path and differ only in
 * body and result types, so the request body is the only thing that separates them on the wire.
 */
package com.quatezo.renovationnew.network

import com.quatezo.renovationnew.model.ActivityModel
import com.quatezo.renovationnew.model.CategoryMasterModel
import com.quatezo.renovationnew.model.CityModel
import com.quatezo.renovationnew.model.CompanyModel
import com.quatezo.renovationnew.model.CountryModel
import com.quatezo.renovationnew.model.DeleteModel
import com.quatezo.renovationnew.model.DeleteResponse
import com.quatezo.renovationnew.model.LocationModel
import com.quatezo.renovationnew.model.MaterialModel
import com.quatezo.renovationnew.model.NetCartDetails
import com.quatezo.renovationnew.model.NetCartSaveDetails
import com.quatezo.renovationnew.model.NetCreateVersion
import com.quatezo.renovationnew.model.NetLoginResponse
import com.quatezo.renovationnew.model.NetProjUpdate
import com.quatezo.renovationnew.model.NetQuotAdd
import com.quatezo.renovationnew.model.NetRemarks
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.NetSubmitSecondModel
import com.quatezo.renovationnew.model.ProjectAddModel
import com.quatezo.renovationnew.model.ProjectCustomerModel
import com.quatezo.renovationnew.model.ProjectProcessModel
import com.quatezo.renovationnew.model.ProjectProcessModel1
import com.quatezo.renovationnew.model.ProjectUpdateModel
import com.quatezo.renovationnew.model.PropertyModel
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import com.quatezo.renovationnew.model.QuotationCount
import com.quatezo.renovationnew.model.QuotationModel
import com.quatezo.renovationnew.model.SendVariationDetails
import com.quatezo.renovationnew.model.SubCategoryMasterModel
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.UpdateVariationRemarks
import com.quatezo.renovationnew.model.VariationModel
import com.quatezo.renovationnew.model.projUpdateResponse
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PostApi {

    /**
     * The header is attached as a literal value; the declaration itself gives it no effect, so any
     * meaning comes from code that reads it. Login sends both values as query parameters on a GET,
     * so Retrofit URL-encodes them into the request URL.
     */
    @Headers("No-Authentication: true")
    @GET("Login")
    fun login(
        @Query("UserName") userName: String,
        @Query("Password") password: String
    ): Call<NetLoginResponse>

    /**
     * Despite the method name, this fetches the customer list for a company, keyed only by
     * CompanyID.
     */
    @Headers("No-Authentication: true")
    @GET("customer/getCustomers")
    fun getProjectName(
        @Query("CompanyID") companyId: String
    ): Call<List<CompanyModel>>

    /**
     * The category and subcategory lookups send the same two query keys, CategoryID and CompanyID;
     * only the path and the element type of the returned list differ.
     */
    @Headers("No-Authentication: true")
    @GET("Category/GetCategoryMasterList")
    fun getCategoryMasterList(
        @Query("CategoryID") categoryId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<CategoryMasterModel>>

    @Headers("No-Authentication: true")
    @GET("SubCategory/GetCategorySubCategoryList")
    fun getSubCategoryMasterList(
        @Query("CategoryID") categoryId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<SubCategoryMasterModel>>

    /**
     * Country, city, property, location and material lookups follow one pattern: an item ID and a
     * company ID as query values, returning a list. The ID keys are spelled differently
     * (Country_ID, City_ID, Property_ID, LocationID, MaterialID), and Retrofit sends them exactly
     * as written, so renaming one changes the request.
     */
    @Headers("No-Authentication: true")
    @GET("Country/GetCountryList")
    fun getCountryName(
        @Query("Country_ID") countryId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<CountryModel>>

    @Headers("No-Authentication: true")
    @GET("City/GetCityList")
    fun getCityName(
        @Query("City_ID") cityId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<CityModel>>

    @Headers("No-Authentication: true")
    @GET("Property/getPropertyTypeList")
    fun getPropertyList(
        @Query("Property_ID") propertyId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<PropertyModel>>

    @Headers("No-Authentication: true")
    @GET("Location/GetLocationList")
    fun getLocationList(
        @Query("LocationID") locationId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<LocationModel>>

    /**
     * POST and PUT share the Project path. The add sends ProjectAddModel and parses
     * ProjectProcessModel, while the update sends ProjectUpdateModel and parses
     * ProjectProcessModel1. Both use the lowercase key companyID, unlike the lookups, which send
     * CompanyID.
     */
    @Headers("No-Authentication: true")
    @POST("Project")
    fun setCustomerProcess(
        @Query("companyID") companyID: String,
        @Body projectAddModel: ProjectAddModel
    ): Call<ProjectProcessModel>

    @Headers("No-Authentication: true")
    @PUT("Project")
    fun setProjectProcess(
        @Query("companyID") companyID: String,
        @Body projectUpdateModel: ProjectUpdateModel
    ): Call<ProjectProcessModel1>

    /**
     * Named for the cart, but this calls the quotation version list path with version, quotation
     * and company IDs. It parses a single NetCartSaveDetails object rather than a list.
     */
    @Headers("No-Authentication: true")
    @GET("Quotation/GetQuotationVersionList")
    fun getCartSaveDetailsList(
        @Query("qVersionID") qVersionID: String,
        @Query("quotationID") quotationID: String,
        @Query("companyID") companyID: String
    ): Call<NetCartSaveDetails>

    @Headers("No-Authentication: true")
    @GET("Activity/GetSubCategoryActivityList")
    fun getActivityList(
        @Query("SubCategoryID") subCategoryId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<ActivityModel>>

    @Headers("No-Authentication: true")
    @GET("Project/GetProjectCustomerDetails")
    fun getProjectCustomerDetails(
        @Query("projectID") projectID: String,
        @Query("CompanyID") companyId: String
    ): Call<ProjectCustomerModel>

    /**
     * This method and getQVActivityFormulaDetails call the same path. This one spells its keys
     * qVersionID, activityID and companyID and parses NetCartDetails. The other uses QVersionID,
     * ActivityID and CompanyID and parses QVActivityFormulaModel. Keep each key spelling paired
     * with its result type when editing either method.
     */
    @Headers("No-Authentication: true")
    @GET("Activity/GetQVActivityFormulaDetailsList")
    fun getCartList(
        @Query("qVersionID") qVersionID: String,
        @Query("activityID") activityID: String,
        @Query("companyID") companyID: String
    ): Call<List<NetCartDetails>>

    /**
     * Variation costs come from the quotation activity list path, keyed by project and company
     * rather than by quotation version.
     */
    @Headers("No-Authentication: true")
    @GET("Quotation/getQtActivityList")
    fun getVariationCostList(
        @Query("projectID") projectID: String,
        @Query("CompanyID") companyId: String
    ): Call<List<VariationModel>>

    @Headers("No-Authentication: true")
    @GET("Activity/GetQVActivityFormulaDetailsList")
    fun getQVActivityFormulaDetails(
        @Query("QVersionID") qVersionID: String,
        @Query("ActivityID") activityID: String,
        @Query("CompanyID") companyID: String
    ): Call<List<QVActivityFormulaModel>>

    /**
     * Every ActivityDetails call sends a list body, so one request can carry several rows. PUT on
     * this path is shared by this delete and the three update methods below. The delete sends
     * DeleteModel items and parses DeleteResponse, while the updates parse ProjectProcessModel1.
     */
    @Headers("No-Authentication: true")
    @PUT("ActivityDetails")
    fun setDeleteProcess(
        @Query("CompanyID") companyID: String,
        @Body deleteModels: List<DeleteModel>
    ): Call<DeleteResponse>

    /**
     * saveDetails and saveGroupDetails match in verb, path, body type and result type.
     * saveVariationDetails differs only in sending SendVariationDetails items. Any difference in
     * outcome comes from the list contents the caller builds.
     */
    @Headers("No-Authentication: true")
    @POST("ActivityDetails")
    fun saveDetails(
        @Query("CompanyID") CompanyID: String,
        @Body activityDetails: List<sendQVActivityFormulaModel>
    ): Call<ProjectProcessModel>

    @Headers("No-Authentication: true")
    @POST("ActivityDetails")
    fun saveVariationDetails(
        @Query("CompanyID") CompanyID: String,
        @Body variationDetails: List<SendVariationDetails>
    ): Call<ProjectProcessModel>

    @Headers("No-Authentication: true")
    @POST("ActivityDetails")
    fun saveGroupDetails(
        @Query("CompanyID") CompanyID: String,
        @Body activityDetails: List<sendQVActivityFormulaModel>
    ): Call<ProjectProcessModel>

    /**
     * The update trio mirrors the save trio, using PUT instead of POST and ProjectProcessModel1 as
     * the result. updateDetails and updateGroupDetails are likewise identical in their
     * declarations.
     */
    @Headers("No-Authentication: true")
    @PUT("ActivityDetails")
    fun updateDetails(
        @Query("CompanyID") CompanyID: String,
        @Body activityDetails: List<sendQVActivityFormulaModel>
    ): Call<ProjectProcessModel1>

    @Headers("No-Authentication: true")
    @PUT("ActivityDetails")
    fun updateVariationDetails(
        @Query("CompanyID") CompanyID: String,
        @Body variationDetails: List<SendVariationDetails>
    ): Call<ProjectProcessModel1>

    @Headers("No-Authentication: true")
    @PUT("ActivityDetails")
    fun updateGroupDetails(
        @Query("CompanyID") CompanyID: String,
        @Body activityDetails: List<sendQVActivityFormulaModel>
    ): Call<ProjectProcessModel1>

    @Headers("No-Authentication: true")
    @GET("Material/GetMaterialList")
    fun getMaterial(
        @Query("MaterialID") materialId: String,
        @Query("CompanyID") companyId: String
    ): Call<List<MaterialModel>>

    /**
     * PUT on Quotation serves two remark updates, each with its own body type, as well as
     * setSubmitProcessOne. POST on the same path with the same two body types is used by
     * setCustomerRemarksProcess and setVariationRemarksProcess, which parse NetQuotAdd instead.
     */
    @Headers("No-Authentication: true")
    @PUT("Quotation")
    fun setRemarkProcess(
        @Query("CompanyID") CompanyID: String,
        @Body updateRemarksDetails: UpdateRemarksDetails
    ): Call<ProjectProcessModel1>

    @Headers("No-Authentication: true")
    @PUT("Quotation")
    fun setVariationRemarkProcess(
        @Query("CompanyID") CompanyID: String,
        @Body updateVariationRemarks: UpdateVariationRemarks
    ): Call<ProjectProcessModel1>

    /**
     * getRemarkDetails reads the quotation list path and parses a single NetRemarks object.
     * getQuotationName sends the same three query keys to the version details path and parses a
     * list of QuotationModel.
     */
    @Headers("No-Authentication: true")
    @GET("Quotation/GetQuotationList")
    fun getRemarkDetails(
        @Query("quotationID") quotationID: String,
        @Query("projectID") projectID: String,
        @Query("companyID") companyID: String
    ): Call<NetRemarks>

    @Headers("No-Authentication: true")
    @GET("Quotation/GetQuotationVersionDetails")
    fun getQuotationName(
        @Query("projectID") projectID: String,
        @Query("quotationID") quotationID: String,
        @Query("companyID") companyID: String
    ): Call<List<QuotationModel>>

    @Headers("No-Authentication: true")
    @POST("Quotation")
    fun setCustomerRemarksProcess(
        @Query("companyID") companyID: String,
        @Body updateRemarksDetails: UpdateRemarksDetails
    ): Call<NetQuotAdd>

    @Headers("No-Authentication: true")
    @POST("Quotation")
    fun setVariationRemarksProcess(
        @Query("companyID") companyID: String,
        @Body updateVariationRemarks: UpdateVariationRemarks
    ): Call<NetQuotAdd>

    /**
     * Four PUT methods share the QuotationVersion path. Three of them send version update or
     * creation bodies and parse NetCreateVersion, while setSubmitProcessSecond parses
     * DeleteResponse.
     */
    @Headers("No-Authentication: true")
    @PUT("QuotationVersion")
    fun versionUpdation(
        @Query("CompanyID") CompanyID: String,
        @Body quotVersionUpdate: QuotVersionUpdate
    ): Call<NetCreateVersion>

    @Headers("No-Authentication: true")
    @PUT("QuotationVersion")
    fun versionUpdationFinal(
        @Query("CompanyID") CompanyID: String,
        @Body quotVersionUpdateFinal: QuotVersionUpdateFinal
    ): Call<NetCreateVersion>


    /**
     * versionCartUpdation sends the same QuotVersionCreation body that versionCreation POSTs, so
     * only the verb separates updating a version from creating one.
     */
    @Headers("No-Authentication: true")
    @PUT("QuotationVersion")
    fun versionCartUpdation(
        @Query("CompanyID") CompanyID: String,
        @Body quotVersionCreation: QuotVersionCreation
    ): Call<NetCreateVersion>


    /**
     * Submitting is split between setSubmitProcessOne, a PUT on Quotation, and this PUT on
     * QuotationVersion. Nothing in this interface orders the two calls, so any sequencing is up to
     * the caller.
     */
    @Headers("No-Authentication: true")
    @PUT("QuotationVersion")
    fun setSubmitProcessSecond(
        @Query("CompanyID") CompanyID: String,
        @Body submitSecondModel: NetSubmitSecondModel
    ): Call<DeleteResponse>

    @Headers("No-Authentication: true")
    @PUT("Quotation")
    fun setSubmitProcessOne(
        @Query("CompanyID") CompanyID: String,
        @Body submitFirstModel: NetSubmitFirstModel
    ): Call<DeleteResponse>

    @Headers("No-Authentication: true")
    @POST("QuotationVersion")
    fun versionCreation(
        @Query("CompanyID") CompanyID: String,
        @Body quotVersionCreation: QuotVersionCreation
    ): Call<NetCreateVersion>

    /**
     * The project view update uses the lowercase key companyID, like the Project calls, and parses
     * projUpdateResponse.
     */
    @Headers("No-Authentication: true")
    @PUT("ProjectView")
    fun projUpdation(
        @Query("companyID") CompanyID: String,
        @Body projUpdate: NetProjUpdate
    ): Call<projUpdateResponse>

    /**
     * The count uses its own key spellings, quotationVersionId and CompanyId, and parses a list
     * even though only one version ID is sent.
     */
    @Headers("No-Authentication: true")
    @GET("Quotation/getQuotationVersionCount")
    fun getCartCount(
        @Query("quotationVersionId") quotationVersionId: String,
        @Query("CompanyId") CompanyID: String
    ): Call<List<QuotationCount>>


}
