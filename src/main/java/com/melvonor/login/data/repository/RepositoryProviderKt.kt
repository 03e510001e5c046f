package com.melvonor.login.data.repository
