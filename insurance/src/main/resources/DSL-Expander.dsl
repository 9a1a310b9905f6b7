#Sentences of Rules.drl. $application is the application a rule works on, and the person on every
#request is its applicant.
[condition][]There is an application with status {status}=$application : Application( $number : number, status == ApplicationStatus.{status} )
[condition][]- with its authorization form attached=authorizationFormAttached == true
[condition][]- without its authorization form=authorizationFormAttached == false
[condition][]There is a signed authorization form for the application=$form : AuthorizationForm( signed == true, referenceNumber == $number )
[condition][]There is a medical report for the application=$report : MedicalReport( referenceNumber == $number )
[condition][]- with a risk of at most {threshold}=risk <= {threshold}
[consequence][]Set the status of the application to {status}=$application.setStatus(ApplicationStatus.{status}); update($application);
[consequence][]Attach the authorization form to the application=$application.setAuthorizationFormAttached(true); retract($form);
[consequence][]Retract the medical report=retract($report);
[consequence][]Send the applicant a letter of type {type}=LetterRequest letterRequest = new LetterRequest(); letterRequest.setLetterType(LetterType.{type}); letterRequest.setRecipientInfo($application.getApplicantInfo()); EndpointManager.send(Endpoint.LETTER_SERVICE, letterRequest);
[consequence][]Request a medical report for the applicant=MedicalReportRequest medicalReportRequest = new MedicalReportRequest(); medicalReportRequest.setPersonalInfo($application.getApplicantInfo()); EndpointManager.send(Endpoint.MEDICAL_REPORT_SERVICE, medicalReportRequest);
[consequence][]Issue a policy to the applicant=PolicyIssueRequest policyIssueRequest = new PolicyIssueRequest(); policyIssueRequest.setInsuredInfo($application.getApplicantInfo()); EndpointManager.send(Endpoint.POLICY_ISSUE_SERVICE, policyIssueRequest);
